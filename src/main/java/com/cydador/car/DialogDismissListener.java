/*
 * Finishes the order screen whenever the dialog this is attached to is dismissed, whatever caused
 * the dismissal.
 */
package com.cydador.car;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class DialogDismissListener implements OnDismissListener {
	final SendOrderActivity activity;

	DialogDismissListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
