/*
 * Opens the settings screen from the user-center header for a result with request code 0, so the
 * header's activity gets a callback when it closes.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SettingsClickListener implements OnClickListener {
	final UserCenterHeader header;

	SettingsClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(header.activity, SetActivity.class);
		header.activity.startActivityForResult(intent, 0);
	}
}
