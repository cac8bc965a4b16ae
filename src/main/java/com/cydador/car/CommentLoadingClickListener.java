/*
 * Retries loading CommentListActivity's current page when its loading view is tapped.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class CommentLoadingClickListener implements OnClickListener {
	final CommentListActivity activity;

	CommentLoadingClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Skipped while a load is running, so repeated taps do not send duplicate requests.
		if (!activity.loadingView.isLoading()) {
			activity.loadingView.showLoading();
			activity.loadPage(activity.pageIndex);
		}
	}
}
