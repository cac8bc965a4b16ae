/*
 * Calls WelcomeActivity.goToMain when the bound view is clicked.
 */
package com.cydador.car;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    WelcomeClickListener(WelcomeActivity ctx) {
        activity = ctx;
    }
    public void onClick(View v) {
        activity.goToMain();
    }
}
