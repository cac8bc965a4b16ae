// Stand-in for the navigation SDK's route-plan observer (the navigation SDK cannot be had here):
// asks the screen to open the offline-data download.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
	private IJumpToDownloadListener listener;

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
		this.listener = listener;
	}

	public void jumpToDownload() {
		listener.onJumpToDownloadOfflineData();
	}

	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}
}
