package com.cydador.car;

import android.view.View;

/**
 * Retries the current page, not page 1, after a failed load; clicks while loading or after success
 * do nothing.
 */
class WashCarListRetryListener implements View.OnClickListener {

    final WashCarListActivity activity;

    WashCarListRetryListener(WashCarListActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        if (activity.loading.failed) {
            activity.loading.showLoading();
            activity.requestList(activity.pageIndex);
        }
    }
}
