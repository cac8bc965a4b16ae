/*
 * Posts the confirm request for WashCarDetailActivity: buildStateRequest(0) goes to the pay-order
 * URL, and WashCarDetailConfirmHandler receives the reply.
 */
package com.cydador.car;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class WashCarDetailConfirmListener implements View.OnClickListener {

    final WashCarDetailActivity activity;

    WashCarDetailConfirmListener(WashCarDetailActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
            // No canSubmit guard is used here, so each click posts again.
            RequestParams request = new RequestParams();
            request.put("data", activity.buildStateRequest(0));

            ApiHelper.asyncClient.post(ApiUrls.USER_PAY_ORDER_URL, request, new WashCarDetailConfirmHandler(this));
    }
}
