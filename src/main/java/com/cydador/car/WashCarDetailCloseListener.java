/*
 * Closes WashCarDetailActivity by calling finish when the bound view is clicked.
 */
package com.cydador.car;

import android.view.View;

class WashCarDetailCloseListener implements View.OnClickListener {

    final WashCarDetailActivity activity;

    WashCarDetailCloseListener(WashCarDetailActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
