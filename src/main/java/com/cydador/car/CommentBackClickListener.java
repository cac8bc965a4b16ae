/*
 * Back-button listener that simply finishes the CommentListActivity it holds.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class CommentBackClickListener implements OnClickListener {
	final CommentListActivity activity;

	CommentBackClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
