/*
 * Process-wide singleton that keeps a list of open activities, with the most recently added at the
 * front. pushActivity adds an activity only if it is not already listed, so an activity resumed
 * again keeps its old place; popActivity removes it.
 */
package com.cydador.car.hx.chatuidemo;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前打开的界面
 */
public class ChatUiManager {
	private static ChatUiManager instance = new ChatUiManager();
	private List<Activity> activityList = new ArrayList<Activity>();

	public static ChatUiManager getInstance() {
		return instance;
	}

	public void pushActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(0, activity);
		}
	}

	public void popActivity(Activity activity) {
		activityList.remove(activity);
	}
}
