/*
 * Shows an order dialog over the order screen, building a new SendOrderDialog on every tap instead
 * of reusing one.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

import com.cydador.car.control.SendOrderDialog;

class ShowDialogClickListener implements OnClickListener {
	final SendOrderActivity activity;

	ShowDialogClickListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SendOrderDialog(activity).show();
	}
}
