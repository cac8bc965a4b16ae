/*
 * Passes the decrypted login reply to LoginActivity.onLoginResponse. A failed request is ignored:
 * no message is shown and no state changes.
 */
package com.cydador.car;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class LoginButtonResponseHandler extends AsyncHttpResponseHandler {
	final LoginActivity activity;

	LoginButtonResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.onLoginResponse(ApiHelper.decryptResponse(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
