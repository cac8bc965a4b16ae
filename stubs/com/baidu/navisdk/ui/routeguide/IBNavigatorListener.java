// Stand-in for the navigation SDK's route-guide listener (the navigation SDK cannot be had here).
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
	void notifyViewModeChanged(int mode);

	void notifyStartNav();

	void onYawingRequestStart();

	void notifyLoacteData(LocData data);

	void notifyGPSStatusData(int status);

	void notifyNmeaData(String nmea);

	void notifySensorData(SensorData data);

	void onYawingRequestSuccess();

	void onPageJump(int jumpTiming, Object arg);
}
