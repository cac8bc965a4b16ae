/*
 * Handles the settings screen's request reply, decrypting the body on success for handleResult and
 * showing a toast on failure. No submit flag is touched on either path.
 */
package com.cydador.car;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SetResponseHandler extends AsyncHttpResponseHandler{
	final SetActivity activity;
	
	SetResponseHandler(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.handleResult(ApiHelper.decryptResponse(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// 无法提交
		ApiHelper.showToast(activity, "无法提交");
	}
}
