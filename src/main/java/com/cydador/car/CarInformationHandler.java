/*
 * Answers message code 1 by refreshing the list and opening a DeleteCarDialog. dialogState moves
 * from 0 to 1, so repeated messages open no further dialog until dialogState is set back to 0.
 */
package com.cydador.car;

import android.os.Handler;
import android.os.Message;

/**
 * 事件处理器</br>
 */
class CarInformationHandler extends Handler {
	final CarInformationListActivity activity;

	CarInformationHandler(CarInformationListActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		// Any other message code, or a dialogState other than 0, is ignored.
		if (msg.what == 1 && activity.dialogState == 0) {
			activity.dialogState = 1;
			activity.dialogShowing = true;
			activity.updateList();

			DeleteCarDialog dialog = new DeleteCarDialog(activity, activity);
			dialog.show();
		}
	}
}
