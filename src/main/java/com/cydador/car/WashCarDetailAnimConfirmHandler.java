/*
 * Handles the reply to the confirm request from WashCarDetailAnimConfirmListener. If the decrypted
 * JSON has error code 0, it closes the activity; any other code shows the server's error message.
 * A reply that cannot be parsed shows a short toast.
 */
package com.cydador.car;

import org.apache.http.Header;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class WashCarDetailAnimConfirmHandler extends AsyncHttpResponseHandler {
    final WashCarDetailAnimConfirmListener listener;
    WashCarDetailAnimConfirmHandler(WashCarDetailAnimConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject object = new JSONObject(ApiHelper.decryptResponse(responseBody));
            int code = ApiHelper.getErrorCode(object);
            if (code == 0) {

                listener.activity.finish();
            } else {
                ApiHelper.showToast(listener.activity,  ApiHelper.getErrorMessage(object));
            }
        } catch (Exception e) {
            ApiHelper.showToast(listener.activity, "");
            e.printStackTrace();
        }
    }

    /**
     * A failed request gets no handling here, so the screen stays open and shows no message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

    }
}
