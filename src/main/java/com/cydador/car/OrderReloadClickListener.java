/*
 * Submits the order only when canSubmit is set, clearing it before submitOrder so repeat taps do
 * nothing until a response handler sets it back.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class OrderReloadClickListener implements OnClickListener {
	final SendOrderActivity activity;

	OrderReloadClickListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canSubmit) {
			activity.canSubmit = false;
			activity.submitOrder();
		}
	}
}
