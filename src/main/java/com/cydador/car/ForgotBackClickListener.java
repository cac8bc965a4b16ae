/*
 * Click listener that finishes the LoginActivity it holds, whichever view was clicked.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class ForgotBackClickListener implements OnClickListener {
	final LoginActivity activity;

	ForgotBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
