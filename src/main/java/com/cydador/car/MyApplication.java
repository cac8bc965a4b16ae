/*
 * Process-wide setup that runs once when the app starts. It publishes the application object and
 * its context through static fields, opens the "user" shared preferences for ApiHelper, and
 * initialises the image loader with its defaults. All static fields except imageOptions stay null
 * until onCreate runs.
 */
package com.cydador.car;

import android.app.Application;
import android.content.Context;

import com.cydador.car.util.ApiHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	public static MyApplication instance;
	public static Context appContext;
	public static String nickname;
	/**
	 * Shared display options that cache loaded images both in memory and on disk.
	 */
	public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		ApiHelper.preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}

	// 注销环信
	public void logoutEasemob(EMCallBack callback) {
		EMChatManager.getInstance().logout(callback);
	}
}
