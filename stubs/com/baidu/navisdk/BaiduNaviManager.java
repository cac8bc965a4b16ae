// Stand-in for the navigation SDK's manager (the navigation SDK cannot be had here):
// only the wait dialog shown while a navigation starts.
package com.baidu.navisdk;

import android.app.Activity;
import android.app.ProgressDialog;

public class BaiduNaviManager {
	private static BaiduNaviManager instance = new BaiduNaviManager();
	private ProgressDialog waitDialog;

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void showWaitProgressDialog(Activity activity) {
		waitDialog = new ProgressDialog(activity);
		waitDialog.setMessage("正在启动导航…");
		waitDialog.show();
	}

	public void dismissWaitProgressDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}
}
