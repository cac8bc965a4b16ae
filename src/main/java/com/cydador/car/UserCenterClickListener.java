/*
 * Opens the personal center screen from the user-center header for a result with request code 0,
 * returning to the header's activity when it closes.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserCenterClickListener implements OnClickListener {
	final UserCenterHeader header;

	UserCenterClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(header.activity,
				UserCenterActivity.class);
		header.activity.startActivityForResult(intent, 0);
	}
}
