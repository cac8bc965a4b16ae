/*
 * Handles the brand list reply for XuanZeCheXingActivity. Success passes the decrypted body to
 * parseBrandResponse and then shows content; failure shows the loading view's error state, where
 * CarSelectConfirmListener offers a retry.
 */
package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

/**
 * 网络响应处理接口 品牌</br>
 */
class CarSelectFallbackResponseHandler extends AsyncHttpResponseHandler {
	final XuanZeCheXingActivity activity;

	CarSelectFallbackResponseHandler(XuanZeCheXingActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		activity.parseBrandResponse(ApiHelper.decryptResponse(body));
		activity.loading.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loading.showError();
	}
}
