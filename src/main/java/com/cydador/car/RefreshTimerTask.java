/*
 * Each timer run posts a what = 1 message to the contact list screen's handler, which processes it
 * on the handler's own thread.
 */
package com.cydador.car;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final LianXiRenListActivity activity;

	RefreshTimerTask(LianXiRenListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
