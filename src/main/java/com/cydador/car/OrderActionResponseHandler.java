/*
 * Handles the reply to an order action sent from the order detail screen. A successful reply goes
 * through ApiHelper.decryptResponse to handleCancelResponse. Success and failure both set
 * canRequest back to true, so the screen can send another request either way.
 */
package com.cydador.car;

import android.widget.Toast;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class OrderActionResponseHandler extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;

	OrderActionResponseHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.handleCancelResponse(ApiHelper.decryptResponse(responseBody));
		activity.canRequest = true;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		activity.canRequest = true;
	}
}
