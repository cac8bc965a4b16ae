/*
 * Opens the list of the user's own comments from the user-center header as a plain activity start,
 * with no result expected back.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CommentListClickListener implements OnClickListener {

	final UserCenterHeader header;

	CommentListClickListener(UserCenterHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		// 跳转到我的评论activity
		Intent intent = new Intent(header.activity, CommentListActivity.class);
		header.activity.startActivity(intent);

	}
}
