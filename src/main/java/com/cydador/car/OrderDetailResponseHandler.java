/*
 * Gives the order detail reply, after ApiHelper.decryptResponse, to the detail screen, then shows
 * the content and sets canRequest to true. On failure it shows the loading view's error state and
 * leaves canRequest unchanged.
 */
package com.cydador.car;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class OrderDetailResponseHandler extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;

	OrderDetailResponseHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.handleDetailResponse(ApiHelper.decryptResponse(responseBody));
		activity.loadingView.showContent();
		activity.canRequest = true;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loadingView.showError();
	}
}
