/*
 * Launch screen. On the very first start it opens WelcomeActivity and records that in the
 * "onestart" preference. On later starts it shows the index layout for one second and leaves the
 * next step to FirstAnimationListener, which is attached to that animation. JPush is told of each
 * pause and resume.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.jpush.android.api.JPushInterface;

import com.cydador.car.util.ApiHelper;

public class FirstActivity extends Activity {
	private Animation.AnimationListener animationListener = new FirstAnimationListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		String strFirst = ApiHelper.preferences.getString("onestart",
				"");
		// The key is empty until it is first written. After the commit stores "yes", later
		// launches skip this branch. finish and return stop the animation setup below from
		// running.
		if (TextUtils.isEmpty(strFirst)) {
			startActivity(new Intent(this,
					WelcomeActivity.class));
			SharedPreferences.Editor edit = ApiHelper.preferences.edit();
			edit.putString("onestart", "yes");
			edit.commit();
			finish();
			return;
		}
		View view = findViewById(R.id.first);
		// An alpha change from 1.0 to 1.0 leaves the view unchanged. It works as a 1000 ms timer
		// whose events reach the listener, and fillAfter keeps the final state.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		animation.setAnimationListener(animationListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
}
