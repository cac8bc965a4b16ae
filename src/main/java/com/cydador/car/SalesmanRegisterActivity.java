/*
 * Screen for opening a salesman account. The user enters a name and a password, and register()
 * checks both locally before posting a JSON request passed through desHelper.crypt.
 * SalesmanRegisterResponseHandler returns the reply to handleResult. On success, handleResult
 * stores the salesman flag in the shared preferences and finishes with RESULT_OK. The activity
 * joins ChatUiManager on each resume and leaves it on destroy.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通业务员
 */
public class SalesmanRegisterActivity extends Activity {

	private Button backButton;
	private Button submitButton;
	private EditText nameEdit;
	private EditText passwordEdit;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nameEdit = (EditText) findViewById(R.id.et_name);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	final void register() {
		String name = nameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// The name is checked before the password, and each failure returns early, so at most one
		// toast appears and nothing is sent.
		if (!InputValidator.isValidNickname(name)) {
			ApiHelper.showToast(this, "请填写姓名");
			return;
		}
		if (!InputValidator.isValidPassword(password)) {
			ApiHelper.showToast(this, "请填写6-18位密码");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("data", buildRequest(name, password));
		ApiHelper.asyncClient.post(ApiUrls.OPEN_YEWUYUAN_URL, params, new SalesmanRegisterResponseHandler(this));
	}

	private String buildRequest(String name, String password) {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10173"));
			JSONObject obj = new JSONObject();
			obj.put("name", name);
			// The password is sent as the value of ApiHelper.md5Hash, and the name as typed.
			obj.put("password", ApiHelper.md5Hash(password));
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	// 处理开通结果
	public void handleResult(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (ApiHelper.getErrorCode(obj) == 0) {
				// Writes salesman = 1 into the preferences that MyApplication.onCreate opened.
				// commit writes synchronously, so the flag is stored before the screen closes.
				SharedPreferences.Editor editor = ApiHelper.preferences.edit();
				editor.putInt("salesman", 1);
				editor.commit();
				// RESULT_OK reaches the launching screen if it started this one for a result.
				setResult(RESULT_OK);
				finish();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salesman_register);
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
