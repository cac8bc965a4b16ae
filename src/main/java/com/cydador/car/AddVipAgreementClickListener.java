/*
 * Opens AgreementActivity when the agreement link on the VIP screen is tapped.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;

/**
 * 协议点击监听器</br>
 */
class AddVipAgreementClickListener implements View.OnClickListener {
	final AddVipActivity activity;

	AddVipAgreementClickListener(AddVipActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AgreementActivity.class);
		// The agreement kind goes in the integer extra type, set to 4 here, with a title extra
		// beside it.
		intent.putExtra("type", 4);
		intent.putExtra("title", "");
		activity.startActivity(intent);
	}
}
