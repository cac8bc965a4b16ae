package com.cydador.car;

import android.view.View;

import com.b.a.a.u;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

class UserPayConfirmListener implements View.OnClickListener {

    final UserPayActivity activity;

    UserPayConfirmListener(UserPayActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.isFirstLoad) {

            activity.isFirstLoad = false;

            activity.progressDialog.show();

            u request = new u();
            request.a("data", activity.buildStateRequest(0));

            ApiHelper.client.a(ApiUrls.requestUrl, request, new UserPayConfirmHandler(this));

        }
    }
}
