/*
 * Switches AddVipActivity's referrerMode between 0 and 1 on each click, clearing the referrer text
 * and hiding or showing the referrer layout.
 */
package com.cydador.car;

import android.view.View;

/**
 * 切换推荐人按钮监听器</br>
 */
class AddVipReferrerToggleListener implements View.OnClickListener {
	final AddVipActivity activity;

	AddVipReferrerToggleListener(AddVipActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		// Mode 1 hides the layout, and mode 0 shows it with the optional-referrer hint.
		// AddVipSubmitListener validates the referrer phone only in mode 1, and any other mode
		// value makes this click do nothing.
		if (activity.referrerMode == 0) {
			activity.referrerMode = 1;
			activity.referrerText.setText("");
			activity.referrerEdit.setHint("");
			activity.referrerLayout.setVisibility(View.GONE);
		} else if (activity.referrerMode == 1) {
			activity.referrerMode = 0;
			activity.referrerText.setText("");
			activity.referrerEdit.setHint("请输入推荐人账号(可不填)");
			activity.referrerLayout.setVisibility(View.VISIBLE);
		}
	}
}
