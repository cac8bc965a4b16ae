package com.cydador.car;

import android.widget.Toast;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AddLianXiRenHandler extends g {

    final AddLianXiRenActivity activity;

    AddLianXiRenHandler(AddLianXiRenActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        activity.submitting = true;
        activity.handleSubmitResult(ApiHelper.toResponseString(bytes));
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT ).show();
        activity.submitting = true;
    }
}
