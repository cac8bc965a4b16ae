/*
 * Posts the order request for WashCarDetailForAnimationActivity: buildStateRequest(1) goes to the
 * pay-order URL, and WashCarDetailAnimOrderHandler receives the reply.
 */
package com.cydador.car;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class WashCarDetailAnimOrderListener implements View.OnClickListener {
    final WashCarDetailForAnimationActivity activity;
    WashCarDetailAnimOrderListener(WashCarDetailForAnimationActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        if (activity.canSubmit) {
            // Cleared before posting so that repeated clicks send one request; the handler
            // restores it on success and failure.
            activity.canSubmit = false;
            RequestParams request = new RequestParams();
            request.put("data", activity.buildStateRequest(1));
            ApiHelper.asyncClient.post(ApiUrls.USER_PAY_ORDER_URL, request, new WashCarDetailAnimOrderHandler(this));
        }
    }
}
