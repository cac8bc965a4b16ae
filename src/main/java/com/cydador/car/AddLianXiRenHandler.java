/*
 * Receives the reply to a submission from AddLianXiRenActivity. On success it decrypts the body
 * and passes the text to handleSubmitResult; on failure it shows a short toast. Both paths set
 * canSubmit back to true, so the form can be sent again only after a reply arrives.
 */
package com.cydador.car;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AddLianXiRenHandler extends AsyncHttpResponseHandler {

    final AddLianXiRenActivity activity;

    AddLianXiRenHandler(AddLianXiRenActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.canSubmit = true;
        activity.handleSubmitResult(ApiHelper.decryptResponse(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT ).show();
        activity.canSubmit = true;
    }
}
