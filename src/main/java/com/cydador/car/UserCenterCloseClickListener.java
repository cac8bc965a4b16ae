/*
 * Closes the personal center screen when its close control is tapped, with no result or animation
 * set.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class UserCenterCloseClickListener implements OnClickListener {
	final UserCenterActivity activity;

	UserCenterCloseClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
