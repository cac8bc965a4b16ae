/*
 * Re-requests the detail when the loading view is clicked, but only if the previous load failed;
 * other clicks are ignored.
 */
package com.cydador.car;

import android.view.View;

class WashCarDetailAnimRefreshListener implements View.OnClickListener {

    final WashCarDetailForAnimationActivity activity;

    WashCarDetailAnimRefreshListener(WashCarDetailForAnimationActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.loading.failed) {
            activity.loading.showLoading();
            activity.requestDetail();
        }
    }
}
