/*
 * Handles the server reply to the confirm request sent by UserPayConfirmListener. Every reply
 * first sets canSubmit back to true and dismisses the progress dialog the listener showed. A
 * decrypted JSON reply with error code 0 returns result code 10 and a result extra to the caller,
 * then closes the activity; any other code shows the server's error message.
 */
package com.cydador.car;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class UserPayConfirmHandler extends AsyncHttpResponseHandler {


    final UserPayConfirmListener listener;

    UserPayConfirmHandler(UserPayConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


        listener.activity.canSubmit = true;

        listener.activity.progressDialog.dismiss();

        try {
            JSONObject object = new JSONObject(ApiHelper.decryptResponse(responseBody));
            int code = ApiHelper.getErrorCode(object);

            if (code == 0) {



                Intent intent=new Intent();
                intent.putExtra("result","My name is jordanroe");
                listener.activity.setResult(10,intent);

                listener.activity.finish();
            } else {

                ApiHelper.showToast(listener.activity,  ApiHelper.getErrorMessage(object));
            }
        } catch (Exception e) {
            // Reached when the reply is not valid JSON or a call above throws; canSubmit and the
            // dialog were already reset before the try.
            ApiHelper.showToast(listener.activity, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        listener.activity.canSubmit = true;
        listener.activity.progressDialog.dismiss();
    }
}
