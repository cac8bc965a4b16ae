/*
 * Closes the comment-sending screen when its close control is tapped, without setting a result or
 * an animation.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class CommentCloseClickListener implements OnClickListener {
	final SendCommentrActivity activity;

	CommentCloseClickListener(SendCommentrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
