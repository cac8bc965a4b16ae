/*
 * Clears isLoggingIn when the login progress dialog is cancelled. EasemobLoginCallback checks this
 * flag before saving anything.
 */
package com.cydador.car;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.isLoggingIn = false;
	}
}
