/*
 * Finishes the order screen when its close control is tapped, without setting a result or a
 * transition animation.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class OrderCloseClickListener implements OnClickListener {
	final SendOrderActivity activity;

	OrderCloseClickListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
