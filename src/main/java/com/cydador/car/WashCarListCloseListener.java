/*
 * Closes WashCarListActivity by calling finish when the bound view is clicked.
 */
package com.cydador.car;

import android.view.View;

class WashCarListCloseListener implements View.OnClickListener {

    final WashCarListActivity activity;

    WashCarListCloseListener(WashCarListActivity ctx) {
        activity = ctx;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
