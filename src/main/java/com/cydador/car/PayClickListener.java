/*
 * Opens PayActivity from UserCenterActivity with request code 0, so the result comes back to
 * UserCenterActivity's onActivityResult.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;

class PayClickListener implements View.OnClickListener {
    final UserCenterActivity activity;
    PayClickListener(UserCenterActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
