/*
 * Opens the car wash record list from the user-center header as a plain activity start, with no
 * result expected.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class WashCarClickListener implements OnClickListener {
	final UserCenterHeader header;

	WashCarClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(header.activity, WashCarListActivity.class);
		header.activity.startActivity(intent);
	}
}
