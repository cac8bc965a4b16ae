/*
 * Receives navigation events for BNavigatorActivity and acts on only two of them. The start of
 * navigation dismisses the SDK's wait progress dialog, and a page-jump with timing 1 or 2 finishes
 * the activity; every other callback is empty.
 */
package com.cydador.car;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

/**
 * 导航监听器</br>
 */
class NavigatorListener implements IBNavigatorListener {
	final BNavigatorActivity activity;

	NavigatorListener(BNavigatorActivity activity) { this.activity = activity; }

	@Override
	public void notifyViewModeChanged(int mode) { }

	@Override
	public void notifyStartNav() { BaiduNaviManager.getInstance().dismissWaitProgressDialog(); }

	@Override
	public void onYawingRequestStart() { }

	@Override
	public void notifyLoacteData(LocData data) { }

	@Override
	public void notifyGPSStatusData(int status) { }

	@Override
	public void notifyNmeaData(String nmea) { }

	@Override
	public void notifySensorData(SensorData data) { }

	@Override
	public void onYawingRequestSuccess() { }

	@Override
	public void onPageJump(int jumpTiming, Object arg) {
		// Timings 1 and 2 both close the navigation screen; any other jumpTiming value is ignored
		// and the activity stays open.
		if (1 == jumpTiming) {
			activity.finish();
		} else if (2 == jumpTiming) {
			activity.finish();
		}
	}
}
