/*
 * Handles the server's reply to a car-information submission for AddCarInformationActivity. On
 * success it re-opens submission and passes the decrypted body to handleSubmitResult. On failure
 * it shows a toast and re-opens submission.
 */
package com.cydador.car;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

/**
 * 网络响应处理接口</br>
 */
class AddCarInformationResponseHandler extends AsyncHttpResponseHandler {
	final AddCarInformationActivity activity;

	AddCarInformationResponseHandler(AddCarInformationActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		// Cleared on both paths, so the activity accepts another submit whatever the outcome.
		activity.canSubmit = true;
		activity.handleSubmitResult(ApiHelper.decryptResponse(body));
	}

	@Override
	public void onFailure(int code, Header[] headers, byte[] body, Throwable throwable) {
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		activity.canSubmit = true;
	}
}
