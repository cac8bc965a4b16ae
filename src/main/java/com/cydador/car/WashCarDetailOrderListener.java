package com.cydador.car;

import android.view.View;

import com.b.a.a.u;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class WashCarDetailOrderListener implements View.OnClickListener {

    final WashCarDetailActivity activity;

    WashCarDetailOrderListener(WashCarDetailActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.isFirstLoad) {

            activity.isFirstLoad = false;

            u request = new u();
            request.a("data", activity.buildStateRequest(1));

            ApiHelper.client.a(ApiUrls.requestUrl, request, new WashCarDetailOrderHandler(this));
        }
    }
}
