/*
 * Re-requests the detail when the loading view is clicked, but only after a failed load; other
 * clicks do nothing.
 */
package com.cydador.car;

import android.view.View;

class WashCarDetailRefreshListener implements View.OnClickListener {

    final WashCarDetailActivity activity;

    WashCarDetailRefreshListener(WashCarDetailActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.loading.failed) {
            activity.loading.showLoading();
            activity.requestDetail();
        }
    }
}
