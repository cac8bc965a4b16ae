/*
 * Each run of the timer decrements the list screen's countdown on the timer thread, then posts a
 * message with what = 1 to the activity's handler.
 */
package com.cydador.car;

import android.os.Message;

import java.util.TimerTask;

class CarInformationRefreshTask extends TimerTask{
	final CarInformationListActivity activity;
	CarInformationRefreshTask(CarInformationListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.countdown--;
		Message message = new Message();      
        message.what = 1;      
        activity.handler.sendMessage(message);  
	}

}
