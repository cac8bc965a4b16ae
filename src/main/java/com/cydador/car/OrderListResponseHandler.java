/*
 * Passes the order list reply, after ApiHelper.decryptResponse, to the list screen and then shows
 * its content. handleOrdersResponse runs before showContent, so the view switches only after the
 * reply has been handled. A failed request switches to the error state instead.
 */
package com.cydador.car;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class OrderListResponseHandler extends AsyncHttpResponseHandler {
	final OrderListActivity activity;

	OrderListResponseHandler(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.handleOrdersResponse(ApiHelper.decryptResponse(responseBody));
		activity.loadingView.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loadingView.showError();
	}
}
