/*
 * Opens the chat screen when the user-center header's message row is tapped, using the header's
 * activity as the launching context.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydador.car.hx.chatuidemo.activity.ChatMainActivity;

class ChatClickListener implements OnClickListener {
	final UserCenterHeader header;

	ChatClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(header.activity,
				ChatMainActivity.class);
		header.activity.startActivity(intent);
	}
}
