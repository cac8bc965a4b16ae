/*
 * Opens SalesmanRegisterActivity from UserCenterActivity with request code 0, so the result comes
 * back to UserCenterActivity's onActivityResult when it finishes.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;

class SalesmanRegisterClickListener implements View.OnClickListener {
    final UserCenterActivity activity;
    SalesmanRegisterClickListener(UserCenterActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        Intent intent = new Intent(activity, SalesmanRegisterActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
