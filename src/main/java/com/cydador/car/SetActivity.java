/*
 * Settings screen with two actions: change the password and log out. onClick dispatches by view
 * id. A password change checks both fields with InputValidator, then posts a request with the old
 * and new passwords passed through ApiHelper.md5Hash. handleResult stores the new value in
 * preferences, but only after the server reports success. Logging out goes through LoginManager. A
 * receiver listening for the "SetActivity" action closes this screen when that broadcast arrives;
 * it is registered in onCreate and unregistered in onDestroy.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;
import com.cydador.car.util.LoginManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面：修改密码、退出登录
 */
public class SetActivity extends Activity implements View.OnClickListener {

	private EditText oldPasswordEdit;// 原密码
	private EditText newPasswordEdit;// 新密码
	private Button modifyButton;// 修改密码
	private Button logoutButton;// 退出登录
	private Button backButton;// 返回
	/**
	 * Keeps the hashed new password from buildRequest until handleResult, so the value saved is
	 * the one that was sent, even if the field is edited in between.
	 */
	private String newPassword;
	/**
	 * Created together with the activity, so onCreate and onDestroy register and unregister the
	 * same instance.
	 */
	private BroadcastReceiver logoutReceiver = new SetLogoutReceiver(this);

	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.set_oldpwd);
		newPasswordEdit = (EditText) findViewById(R.id.set_newpwd);
		modifyButton = (Button) findViewById(R.id.set_modifypwd);
		logoutButton = (Button) findViewById(R.id.set_logout);
		backButton = (Button) findViewById(R.id.title_back);
		modifyButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.set_modifypwd:
			// If either field fails the check, one shared toast appears that does not say which
			// field was wrong.
			if (!InputValidator.isValidPassword(oldPasswordEdit.getText().toString())
					|| !InputValidator.isValidPassword(newPasswordEdit.getText().toString())) {
				ApiHelper.showToast(this, "请填写6-18位密码");
			} else {
				RequestParams params = new RequestParams();
				params.put("data", buildRequest());
				// The reply reaches SetResponseHandler after onClick has returned.
				ApiHelper.asyncClient.post(ApiUrls.MODIFY_USER_PWD_URL, params,
						new SetResponseHandler(this));
			}
			break;
		case R.id.set_logout:
			new LoginManager(this).logout();
			break;
		}
	}

	private String buildRequest() {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10106"));
			JSONObject obj = new JSONObject();
			// The hash is kept in the field as well as put in the JSON, so handleResult can save
			// it later.
			newPassword = ApiHelper.md5Hash(newPasswordEdit.getText().toString());
			obj.put("oldpassword", ApiHelper.md5Hash(oldPasswordEdit.getText().toString()));
			obj.put("newpassword", newPassword);
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	public void handleResult(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (ApiHelper.getErrorCode(json) == 0) {
				// The stored "password" is replaced only on error code 0; commit writes the
				// preferences synchronously.
				SharedPreferences.Editor editor = ApiHelper.preferences.edit();
				editor.putString("password", newPassword);
				editor.commit();
				ApiHelper.showToast(this, "密码已修改");
				finish();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(json));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		initViews();
		// 退出登录时关闭本页
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// The flags overload is used from TIRAMISU on; RECEIVER_NOT_EXPORTED keeps broadcasts
			// from other apps away from this receiver. Older platforms use the two-argument form.
			registerReceiver(logoutReceiver, new IntentFilter("SetActivity"), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(logoutReceiver, new IntentFilter("SetActivity"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This must match the registration in onCreate. Leaving the receiver registered leaks it
		// when the activity is destroyed, and unregistering it twice throws
		// IllegalArgumentException.
		unregisterReceiver(logoutReceiver);
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
