/*
 * Receives the car list reply for CarInformationListActivity. On success it decrypts the body,
 * passes it to parseCarList and shows the content. On failure it switches the loading view to its
 * error state.
 */
package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class CarInformationListResponseHandler extends AsyncHttpResponseHandler{
	final CarInformationListActivity activity;
	CarInformationListResponseHandler(CarInformationListActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.parseCarList(ApiHelper.decryptResponse(responseBody));
		activity.loadingView.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loadingView.showError();
	}
}
