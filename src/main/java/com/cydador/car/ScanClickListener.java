/*
 * Launches the code-scanning capture screen for a result with request code 11, with
 * FLAG_ACTIVITY_CLEAR_TOP so activities above an existing capture screen in the task are closed
 * first.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ScanClickListener implements OnClickListener {
	final UserCenterHeader header;

	ScanClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(header.activity, MipcaActivityCapture.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		header.activity.startActivityForResult(intent, 11);
	}
}
