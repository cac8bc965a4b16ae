/*
 * Hosts a Baidu turn-by-turn navigation session. onCreate lets BNavigator build its view from the
 * intent extras, attaches navigator, TTS and route-plan listeners, shows the SDK's wait dialog and
 * then starts navigation. Back presses go to the navigator instead of finishing the activity
 * directly.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.cydador.car.hx.chatuidemo.ChatUiManager;

/**
 * 导航
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View navView = BNavigator.getInstance().init(this, getIntent().getExtras());
		setContentView(navView);

		BNavigator.getInstance().setListener(new NavigatorListener(this));
		BNavigatorTTSPlayer.setTTSPlayerListener(new NavigatorTtsListener(this));
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new NavigatorDownloadListener(this)));

		BaiduNaviManager.getInstance().showWaitProgressDialog(this);
		// All listeners are attached before this call, so they are in place when navigation
		// begins.
		BNavigator.getInstance().startNav();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so leaving this screen depends on the navigator's own back
		// handling.
		BNavigator.getInstance().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
