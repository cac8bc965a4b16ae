/*
 * Restarts the pay-info request when the loading view is clicked, but only after a failed load;
 * clicks during a load or on shown content do nothing.
 */
package com.cydador.car;

import android.view.View;

class UserPayRefreshListener implements View.OnClickListener {
    final UserPayActivity activity;

    UserPayRefreshListener(UserPayActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.loadingView.failed) {
            activity.loadingView.showLoading();
            activity.requestPayInfo();
        }

    }
}
