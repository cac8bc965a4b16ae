/*
 * Completes the user info request for the personal center screen. Success parses the decrypted
 * body with parseUserInfo and then switches the loading view to content, while failure switches it
 * to its error state.
 */
package com.cydador.car;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class UserCenterResponseHandler extends AsyncHttpResponseHandler{
	final UserCenterActivity activity;

	UserCenterResponseHandler(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.parseUserInfo(ApiHelper.decryptResponse(responseBody));
		activity.loading.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loading.showError();
	}
}
