/*
 * Closes UserPayActivity by calling finish when the bound view is clicked.
 */
package com.cydador.car;

import android.view.View;

class UserPayCloseListener implements View.OnClickListener {

    final UserPayActivity activity;

    UserPayCloseListener(UserPayActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
