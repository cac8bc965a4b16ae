/*
 * Opens the registration screen on top of the login screen, which stays in the back stack.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RegisterClickListener implements OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegisterActivity.class));
	}
}
