/*
 * Validates the login form and then posts an encrypted login request whose reply goes to
 * LoginButtonResponseHandler. The checks run in order and stop at the first failure with a toast:
 * empty phone, then phone format, then the password rule.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;
import com.loopj.android.http.RequestParams;

class LoginButtonListener implements OnClickListener {
	final LoginActivity activity;

	LoginButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = activity.accountInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		if (number.isEmpty()) {
			ApiHelper.showToast(activity, "请填写手机号");
			return;
		}
		if (!InputValidator.isValidPhoneNumber(number)) {
			ApiHelper.showToast(activity, "手机号不正确");
			return;
		}
		// The toast names 6 to 18 characters. The actual rule is whatever
		// InputValidator.isValidPassword checks.
		if (!InputValidator.isValidPassword(password)) {
			ApiHelper.showToast(activity, "请填写6-18位密码");
			return;
		}
		RequestParams params = new RequestParams();
		// The request body comes from LoginActivity.buildLoginRequest; the strings read above are
		// used only for validation.
		params.put("data", activity.buildLoginRequest());
		ApiHelper.asyncClient.post(ApiUrls.USER_LOGIN_URL, params,
				new LoginButtonResponseHandler(activity));
	}
}
