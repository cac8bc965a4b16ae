/*
 * Signs a user in with two steps. The login button's listener triggers the server request built by
 * buildLoginRequest. onLoginResponse stores the returned user fields in this activity's fields and
 * then calls doEasemobLogin, which signs in to the Easemob chat service with "user" plus the
 * returned username. A progress dialog stays up until EasemobLoginCallback or LoginCancelListener
 * deals with it. Both get this activity and read its fields.
 */
package com.cydador.car;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cydador.car.util.ApiHelper;
import com.easemob.chat.EMChatManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	EditText accountInput;
	String avatarUrl = "";
	private Button backButton;
	private Button loginButton;

	int memberId = 0;

	String nickname = "";
	EditText passwordInput;
	private TextView forgotPasswordView;
	private TextView registerView;
	/**
	 * Set to true when the chat login starts.
	 */
	boolean isLoggingIn;
	/**
	 * Filled as a side effect of buildLoginRequest with the MD5 hash of the typed password, so it
	 * holds a value only after a request has been built.
	 */
	String encryptedPassword;
	String username = "";
	int userType;
	int isVip = 0;

	private void initViews() {
		accountInput = (EditText) findViewById(R.id.et_number);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		backButton = (Button) findViewById(R.id.title_back);
		loginButton = (Button) findViewById(R.id.btn_longin);
		registerView = (TextView) findViewById(R.id.tv_register);
		forgotPasswordView = (TextView) findViewById(R.id.tv_lookingfor_password);
	}

	private void bindListeners() {
		loginButton.setOnClickListener(new LoginButtonListener(this));
		registerView.setOnClickListener(new RegisterClickListener(this));
		backButton.setOnClickListener(new ForgotBackClickListener(this));
		forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(
				this));
	}

	/**
	 * Copies the nickname into MyApplication before the chat login starts. The dialog ignores
	 * touches outside it but can still be cancelled with back, which reaches LoginCancelListener.
	 */
	private void doEasemobLogin() {
		MyApplication.nickname = nickname;
		isLoggingIn = true;
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new LoginCancelListener(this));
		dialog.setMessage(getString(R.string.Is_landing));
		dialog.show();
		EMChatManager.getInstance().login("user" + username, "CHAT_PASSWORD_PLACEHOLDER",
				new EasemobLoginCallback(this, dialog));
	}

	/**
	 * Builds head and body, hashes the password with ApiHelper.md5Hash, and adds the current
	 * longitude and latitude from ApiHelper. Returns the text after ApiHelper.desHelper.crypt with
	 * ApiHelper.DES_KEY. A JSONException is only printed.
	 */
	final String buildLoginRequest() {
		JSONObject jsRequest = new JSONObject();
		JSONArray jsBody = new JSONArray();
		try {
			jsRequest.put("head", ApiHelper.buildHead("10104"));
			JSONObject jsItem = new JSONObject();
			jsItem.put("usernumber", accountInput.getText());
			encryptedPassword = ApiHelper.md5Hash(passwordInput.getText().toString());
			jsItem.put("password", encryptedPassword);
			jsItem.put("jingdu", ApiHelper.longitude);
			jsItem.put("", ApiHelper.latitude);
			jsBody.put(jsItem);
			jsRequest.put("body", jsBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(jsRequest.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	private int loginResult = 0;

	public void onLoginResponse(String response) {
		try {
			JSONObject jsResponse = new JSONObject(response);
			loginResult = ApiHelper.getErrorCode(jsResponse);
			// Zero means success. Any other code shows the server's message, and no chat login is
			// attempted.
			if (loginResult == 0) {
				JSONArray jsBody = jsResponse.getJSONArray("body");
				// Every entry in the body overwrites the same fields, so with several entries the
				// last one wins.
				for (int i = 0; i < jsBody.length(); i++) {
					JSONObject jsUser = jsBody.getJSONObject(i);
					username = jsUser.getString("");
					isVip = jsUser.getInt("isvip");
					memberId = jsUser.getInt("");
					avatarUrl = jsUser.getString("headimg");
					nickname = jsUser.getString("nickname");
					userType = jsUser.getInt("");
				}
				// Runs only after all fields parsed. A missing key throws first and ends in the
				// catch below instead.
				doEasemobLogin();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsResponse));
			}

		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		bindListeners();
	}
}
