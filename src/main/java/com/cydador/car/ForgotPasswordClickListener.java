/*
 * Opens LookingForPasswordPhoneActivity on top of LoginActivity without finishing it, so back
 * returns to the login screen.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ForgotPasswordClickListener implements OnClickListener {
	final LoginActivity activity;

	ForgotPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				LookingForPasswordPhoneActivity.class));
	}
}
