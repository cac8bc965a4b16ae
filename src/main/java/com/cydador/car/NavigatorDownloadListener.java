/*
 * Receives the navigation SDK's request to jump to the offline data download and does nothing with
 * it.
 */
package com.cydador.car;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * 离线数据下载监听器</br>
 */
class NavigatorDownloadListener implements RoutePlanObserver.IJumpToDownloadListener {
	final BNavigatorActivity activity;

	NavigatorDownloadListener(BNavigatorActivity activity) { this.activity = activity; }

	@Override
	public void onJumpToDownloadOfflineData() { }
}
