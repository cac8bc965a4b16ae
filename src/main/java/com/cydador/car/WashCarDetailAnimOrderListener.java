package com.cydador.car;

import android.view.View;

import com.b.a.a.u;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class WashCarDetailAnimOrderListener implements View.OnClickListener {
    final WashCarDetailForAnimationActivity activity;
    WashCarDetailAnimOrderListener(WashCarDetailForAnimationActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        if (activity.firstLoad) {
            activity.firstLoad = false;
            u request = new u();
            request.a("data", activity.buildStateRequest(1));
            ApiHelper.client.a(ApiUrls.requestUrl, request, new WashCarDetailAnimOrderHandler(this));
        }
    }
}
