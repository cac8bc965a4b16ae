/*
 * Receives the agreement request result. Success parses the decrypted body into AgreementActivity
 * and then shows content; failure shows the error state, which AgreementClickListener lets the
 * user retry.
 */
package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AgreementResponseHandler extends AsyncHttpResponseHandler {
	final AgreementActivity activity;

	/**
	 * 网络响应处理接口</br>
	 */
	AgreementResponseHandler(AgreementActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		activity.parseAgreementResponse(ApiHelper.decryptResponse(body));

		// Parsing runs first, so the content view appears only after the activity holds the parsed
		// data.
		activity.loading.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loading.showError();
	}
}
