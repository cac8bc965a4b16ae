/*
 * Finishes AddVipActivity when its close button is tapped.
 */
package com.cydador.car;

import android.view.View;

/**
 * 关闭按钮监听器</br>
 */
class AddVipCloseListener implements View.OnClickListener {
	final AddVipActivity activity;

	AddVipCloseListener(AddVipActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) { activity.finish(); }
}
