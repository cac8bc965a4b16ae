/*
 * Finishes the SetActivity it was built with on every broadcast it receives, ignoring the Intent's
 * contents.
 */
package com.cydador.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SetLogoutReceiver extends BroadcastReceiver {
	final SetActivity activity;

	SetLogoutReceiver(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
