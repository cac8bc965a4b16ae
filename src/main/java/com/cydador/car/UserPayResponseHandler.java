/*
 * Handles the reply to the order request sent by UserPayRequestListener. Every reply first sets
 * canSubmit back to true and dismisses the progress dialog. With error code 0, it reads an id from
 * the body array, opens SendCommentrActivity with it as pinglunid and closes the pay screen. Code
 * -5 shows the server message and opens PayActivity. Other codes only show the message.
 */
package com.cydador.car;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class UserPayResponseHandler  extends AsyncHttpResponseHandler {

    final UserPayRequestListener listener;

    UserPayResponseHandler(UserPayRequestListener listener) {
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


                JSONArray bodyArray=object.getJSONArray("body");

                // Stays 0 when the body array is empty, and SendCommentrActivity then receives 0.
                int pinglunid=0;
                // the last entry's id wins
                for(int index=0;index<bodyArray.length();index++){
                    JSONObject item = bodyArray.getJSONObject(index);
                    pinglunid = item.getInt("");
                }
                // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                // required before startActivity can launch from it.
                Intent intent = new Intent(MyApplication.instance, SendCommentrActivity.class);
                intent.putExtra("pinglunid",pinglunid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance.startActivity(intent);

                listener.activity.finish();
            } else if (code == -5) {
                ApiHelper.showToast(listener.activity, ApiHelper.getErrorMessage(object));
                Intent intent = new Intent(listener.activity, PayActivity.class);
                // Unlike the success branch, this branch does not finish the pay screen, so it
                // stays under PayActivity in the back stack.
                listener.activity.startActivity(intent);

            } else {

                ApiHelper.showToast(listener.activity,  ApiHelper.getErrorMessage(object));
            }
        } catch (Exception e) {
            // Covers an unparsable reply or a missing body field; the flag and dialog were already
            // reset above.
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
