/*
 * Opens AddVipActivity from UserCenterActivity with request code 0, so the result comes back to
 * UserCenterActivity's onActivityResult.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;

class AddVipClickListener implements View.OnClickListener {
    final UserCenterActivity activity;
    AddVipClickListener(UserCenterActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddVipActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
