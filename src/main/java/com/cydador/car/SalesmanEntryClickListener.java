/*
 * Routes the salesman entry by the stored "salesman" preference. A value of 0, also the default
 * when the key is absent, opens registration, and any other value opens the salesman screen.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydador.car.util.ApiHelper;

class SalesmanEntryClickListener implements OnClickListener {
	final UserCenterHeader header;

	SalesmanEntryClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		int status = ApiHelper.preferences.getInt("salesman", 0);
		if (status == 0) {
			Intent intent = new Intent(header.activity,
					SalesmanRegisterActivity.class);
			header.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(header.activity,
					SalesmanActivity.class);
			header.activity.startActivity(intent);
		}
	}
}
