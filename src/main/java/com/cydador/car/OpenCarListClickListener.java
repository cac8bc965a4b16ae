/*
 * Starts the car information list from the order screen for a result with request code 0, sliding
 * the new screen in from the right.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenCarListClickListener implements OnClickListener {
	final SendOrderActivity activity;

	OpenCarListClickListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CarInformationListActivity.class);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_left_out);
	}
}
