/*
 * Handles message 1 from the contact list's long-press flow. Unless a press is already in
 * progress, it marks one, stops the refresh timer, shows the action menu and posts the delete
 * request that the activity builds.
 */
package com.cydador.car;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

/**
 * 长按事件处理器，删除联系人</br>
 */
class ContactsHandler extends Handler {
	final LianXiRenListActivity activity;

	ContactsHandler(LianXiRenListActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		// isItemPressed is only reset by ContactDeleteResponseHandler, so at most one delete is
		// outstanding at a time.
		if (msg.what == 1 && !activity.isItemPressed) {
			activity.isItemPressed = true;
			activity.stopRefreshTimer();
			activity.actionMenu.show();

			RequestParams params = new RequestParams();
			params.put("data", activity.buildDeleteRequest());
			ApiHelper.asyncClient.post(ApiUrls.DELETE_USER_PHONE_URL, params, new ContactDeleteResponseHandler(activity));
		}
	}
}
