/*
 * Retries the contact list load when the loading view is tapped, but only if the previous load
 * failed.
 */
package com.cydador.car;

import android.view.View;

/**
 * 加载失败后重新加载监听器</br>
 */
class ContactLoadingClickListener implements View.OnClickListener {
	final LianXiRenListActivity activity;

	ContactLoadingClickListener(LianXiRenListActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		if (activity.loadingView.failed) {
			activity.loadContacts();
		}
	}
}
