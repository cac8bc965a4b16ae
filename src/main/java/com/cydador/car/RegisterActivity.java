/*
 * Sign-up screen where the user enters a phone number, asks for a verification code, then submits
 * the code with a password. Submission is checked locally first. Only a valid phone, a six-digit
 * code and a valid password produce a request: a JSON head plus a one-element body array, passed
 * through desHelper.crypt. RegisterResponseHandler hands the reply to handleResult, which closes
 * the screen when the error code is 0. The activity is pushed to ChatUiManager on each resume and
 * popped when destroyed.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	private EditText phoneEdit;// 手机号
	private EditText codeEdit;// 验证码
	private EditText passwordEdit;// 密码
	private Button codeButton;// 获取验证码
	private Button submitButton;// 注册
	private Button backButton;// 返回

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.register_phone);
		codeEdit = (EditText) findViewById(R.id.register_code);
		passwordEdit = (EditText) findViewById(R.id.register_pwd);
		codeButton = (Button) findViewById(R.id.register_getcode);
		submitButton = (Button) findViewById(R.id.register_submit);
		backButton = (Button) findViewById(R.id.title_back);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Read once up front because both the code request and the submit branch check the same
		// number.
		String number = phoneEdit.getText().toString();
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.register_getcode:
			if (InputValidator.isValidPhoneNumber(number)) {
				// Passes 1 as the second argument, where the reset password screen passes 2 to the
				// same call.
				ApiHelper.sendVerifyRequest(number, 1);
			} else {
				ApiHelper.showToast(this, "手机号不正确");
			}
			break;
		case R.id.register_submit:
			// Checks run phone, then code, then password. Only the first failing field is
			// reported, and nothing is sent.
			if (!InputValidator.isValidPhoneNumber(number)) {
				ApiHelper.showToast(this, "手机号不正确");
			} else if (!InputValidator.isSixDigitCode(codeEdit.getText().toString())) {
				ApiHelper.showToast(this, "验证码不正确");
			} else if (!InputValidator.isValidPassword(passwordEdit.getText().toString())) {
				ApiHelper.showToast(this, "请填写6-18位密码");
			} else {
				RequestParams params = new RequestParams();
				params.put("data", buildRequest());
				ApiHelper.asyncClient.post(ApiUrls.USER_REGISTRATION_URL, params,
						new RegisterResponseHandler(this));
			}
			break;
		}
	}

	private String buildRequest() {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10102"));
			JSONObject obj = new JSONObject();
			obj.put("usernumber", phoneEdit.getText().toString());
			obj.put("code", codeEdit.getText().toString());
			// The password goes into the body as the value of ApiHelper.md5Hash, not as typed.
			obj.put("password", ApiHelper.md5Hash(passwordEdit.getText().toString()));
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
			// Error code 0 shows the login hint and closes the screen. Any other code shows the
			// server's message, and a reply that is not valid JSON falls into the catch.
			if (ApiHelper.getErrorCode(json) == 0) {
				ApiHelper.showToast(this, "注册成功，请登录");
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
		setContentView(R.layout.activity_register);
		initViews();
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
