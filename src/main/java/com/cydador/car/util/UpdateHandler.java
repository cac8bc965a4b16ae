/*
 * Applies progress messages from DownloadThread, where what is 1 and obj is a percentage, to
 * UpdateManager's progress bar, on the looper of the thread that built it.
 */
package com.cydador.car.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

	final UpdateManager updateManager;

	UpdateHandler(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			updateManager.progressBar.setProgress(Integer
					.valueOf(msg.obj.toString()));
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
