/*
 * Sends the order request for UserPayActivity: buildStateRequest(1) is posted as the data field to
 * the same pay-order URL, and UserPayResponseHandler receives the reply.
 */
package com.cydador.car;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class UserPayRequestListener implements View.OnClickListener {

    final UserPayActivity activity;

    UserPayRequestListener(UserPayActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.canSubmit) {

            // Cleared before posting so that repeated taps send one request;
            // UserPayResponseHandler sets it back on success and failure.
            activity.canSubmit = false;

            activity.progressDialog.show();

            RequestParams request = new RequestParams();
            request.put("data", activity.buildStateRequest(1));

            ApiHelper.asyncClient.post(ApiUrls.USER_PAY_ORDER_URL, request, new UserPayResponseHandler(this));

        }
    }
}
