/*
 * Handles the order submission reply. On success the body is decrypted and passed to the order
 * screen's handleResult, on failure a short toast is shown, and both paths set canSubmit back to
 * true so the order can be sent again.
 */
package com.cydador.car;

import android.widget.Toast;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SendOrderResponseHandler extends AsyncHttpResponseHandler {
	final SendOrderActivity activity;

	SendOrderResponseHandler(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.handleResult(ApiHelper.decryptResponse(responseBody));
		activity.canSubmit = true;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		activity.canSubmit = true;
	}
}
