/*
 * Closes the add-car-information screen on click by finishing the activity, then applies a
 * push-left-in, push-right-out transition.
 */
package com.cydador.car;

import android.view.View;

class AddCarInformationClickListener implements View.OnClickListener{
	final AddCarInformationActivity activity;
	AddCarInformationClickListener(AddCarInformationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

}
