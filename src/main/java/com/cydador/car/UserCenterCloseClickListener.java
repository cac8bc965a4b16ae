package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class UserCenterCloseClickListener implements OnClickListener {
	final UserCenterActivity activity;

	UserCenterCloseClickListener(UserCenterActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
