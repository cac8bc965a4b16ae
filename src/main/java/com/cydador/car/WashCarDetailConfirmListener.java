package com.cydador.car;

import android.view.View;

import com.b.a.a.u;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class WashCarDetailConfirmListener implements View.OnClickListener {

    final WashCarDetailActivity activity;

    WashCarDetailConfirmListener(WashCarDetailActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
            u request = new u();
            request.a("data", activity.buildStateRequest(0));

            ApiHelper.client.a(ApiUrls.requestUrl, request, new WashCarDetailConfirmHandler(this));
    }
}
