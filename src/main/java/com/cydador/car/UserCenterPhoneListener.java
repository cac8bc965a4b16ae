/*
 * Opens LianXiRenListActivity for a result with request code 0, so UserCenterActivity gets an
 * onActivityResult callback when that screen finishes.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;

class UserCenterPhoneListener implements View.OnClickListener {
    final UserCenterActivity activity;
    UserCenterPhoneListener(UserCenterActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        Intent intent = new Intent(activity, LianXiRenListActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
