/*
 * Opens the appointment order list from the user-center header as a plain activity start, with no
 * result expected back.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OrderListClickListener implements OnClickListener {
	final UserCenterHeader header;

	OrderListClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(header.activity, OrderListActivity.class);
		header.activity.startActivity(intent);
	}
}
