/*
 * Home screen. onCreate builds the UserCenterHeader, then either auto-logs in through LoginManager
 * when an account number is stored or opens LoginActivity. Each resume refreshes the header's
 * profile. A RESULT_OK for request code 11 is forwarded to UserPayActivity as merchantid.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.LoginManager;

/**
 * 首页：个人中心头部
 */
public class MainActivity extends Activity {
	UserCenterHeader header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		header = new UserCenterHeader(this);
		// An empty or missing number sends the user to LoginActivity. Nothing here waits for that
		// screen's result.
		if (!ApiHelper.preferences.getString("number", "").isEmpty()) {
			new LoginManager(this).autoLogin();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 扫一扫结果
		if (requestCode == 11 && resultCode == RESULT_OK) {
			Intent intent = new Intent(this, UserPayActivity.class);
			// The result extra name matches the one MipcaPreviewCallback sets after a decode.
			intent.putExtra("merchantid", data.getStringExtra("result"));
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, so changes made on screens opened from here show up on
		// return.
		header.refreshProfile();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
