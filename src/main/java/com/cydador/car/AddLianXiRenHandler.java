package com.cydador.car;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AddLianXiRenHandler extends AsyncHttpResponseHandler {

    final AddLianXiRenActivity activity;

    AddLianXiRenHandler(AddLianXiRenActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.submitting = true;
        activity.handleSubmitResult(ApiHelper.decryptResponse(bytes));
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT ).show();
        activity.submitting = true;
    }
}
