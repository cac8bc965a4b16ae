/*
 * Opens the contact list from the order screen for a result with request code 0, the same code the
 * car list launches use, sliding in from the right.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenContactListAltClickListener implements OnClickListener {
	final SendOrderActivity activity;

	OpenContactListAltClickListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LianXiRenListActivity.class);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_left_out);
	}
}
