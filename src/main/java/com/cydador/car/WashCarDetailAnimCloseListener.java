/*
 * Closes WashCarDetailForAnimationActivity by calling finish when the bound view is clicked.
 */
package com.cydador.car;

import android.view.View;

class WashCarDetailAnimCloseListener implements View.OnClickListener {

    final WashCarDetailForAnimationActivity activity;

    WashCarDetailAnimCloseListener(WashCarDetailForAnimationActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
