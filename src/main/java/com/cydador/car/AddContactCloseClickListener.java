/*
 * Closes the contact-editing screen when its close control is tapped, with a transition that
 * slides the screen out to the right.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class AddContactCloseClickListener implements OnClickListener {
	final AddLianXiRenActivity activity;

	AddContactCloseClickListener(AddLianXiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_right_out);
	}
}
