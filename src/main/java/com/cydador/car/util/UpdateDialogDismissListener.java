/*
 * When the progress dialog is dismissed, stops UpdateManager's download thread and ignores any
 * exception the stop throws.
 */
package com.cydador.car.util;

import android.content.DialogInterface;

class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {

	final UpdateDialog dialog;

	UpdateDialogDismissListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		try {
			this.dialog.updateManager.downloadThread.stop();
		} catch (Exception e) {
		}
	}
}
