/*
 * Closes CarColorActivity when back is tapped and replaces the default exit animation with a
 * push-left-in, push-right-out pair.
 */
package com.cydador.car;

import android.view.View;

/**
 * 返回按钮监听器</br>
 */
class CarColorBackListener implements View.OnClickListener {
	final CarColorActivity activity;

	CarColorBackListener(CarColorActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		activity.finish();
		// This is called right after finish() so the override applies to this closing transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
