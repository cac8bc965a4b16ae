/*
 * Changes the salesman password. The user types the old and new passwords, and submit() requires
 * both to pass the password check before posting a request. UpdatePwdResponseHandler returns the
 * reply to handleResult, which finishes with RESULT_OK on error code 0 and otherwise shows the
 * server's message. The activity joins ChatUiManager on each resume and leaves it on destroy.
 */
package com.cydador.car;

import android.app.Activity;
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
 * 修改业务员密码
 */
public class SalesmanUpdatePWDActivity extends Activity {

	private Button backButton;
	private Button submitButton;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		oldPasswordEdit = (EditText) findViewById(R.id.et_oldpwd);
		newPasswordEdit = (EditText) findViewById(R.id.et_newpwd);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	final void submit() {
		String oldPassword = oldPasswordEdit.getText().toString();
		String newPassword = newPasswordEdit.getText().toString();
		// One toast covers both fields, so the user is not told which one failed. The old and new
		// values are not compared, so they may be equal.
		if (!InputValidator.isValidPassword(oldPassword) || !InputValidator.isValidPassword(newPassword)) {
			ApiHelper.showToast(this, "请填写6-18位密码");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("data", buildRequest(oldPassword, newPassword));
		ApiHelper.asyncClient.post(ApiUrls.UPDATE_YWY_PWD_URL, params, new UpdatePwdResponseHandler(this));
	}

	private String buildRequest(String oldPassword, String newPassword) {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10177"));
			JSONObject obj = new JSONObject();
			// Both values go through ApiHelper.md5Hash, so neither typed password appears in the
			// body as typed.
			obj.put("oldpassword", ApiHelper.md5Hash(oldPassword));
			obj.put("newpassword", ApiHelper.md5Hash(newPassword));
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON text is passed to desHelper.crypt with DES_KEY, and the result becomes the data
		// parameter in submit().
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	// 处理修改结果
	public void handleResult(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			// Error code 0 finishes the screen with RESULT_OK. A reply that is not valid JSON
			// falls into the catch, and the screen stays open.
			if (ApiHelper.getErrorCode(obj) == 0) {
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
		setContentView(R.layout.activity_salesman_updatepwd);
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
