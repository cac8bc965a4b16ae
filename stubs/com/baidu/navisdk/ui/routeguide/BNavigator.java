// Stand-in for the navigation SDK's route guide (the navigation SDK cannot be had here).
// Holds the listener of the navigation screen and calls it: startNav() reports the start
// (posted to the main looper, as the SDK answers later), pageJump() reports that the guide leaves its page.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class BNavigator {
	private static BNavigator instance = new BNavigator();
	private IBNavigatorListener listener;

	public static BNavigator getInstance() {
		return instance;
	}

	/** The guide's view for the navigation screen. */
	public View init(Activity activity, Bundle bundle) {
		TextView view = new TextView(activity);
		view.setText("导航中");
		return view;
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public void startNav() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.notifyStartNav();
			}
		});
	}

	public void pageJump(int jumpTiming, Object arg) {
		listener.onPageJump(jumpTiming, arg);
	}

	/** Back on the guide: it leaves its page (timing 1). */
	public void onBackPressed() {
		pageJump(1, null);
	}
}
