/*
 * Retries loading the user info when the loading view is clicked, but only if the last load
 * failed; other clicks do nothing.
 */
package com.cydador.car;

import android.view.View;

class UserCenterRefreshListener implements View.OnClickListener {
    final UserCenterActivity activity;

    UserCenterRefreshListener(UserCenterActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {

        if (activity.loading.failed) {
            activity.loading.showLoading();
            activity.loadUserInfo();
        }
    }
}
