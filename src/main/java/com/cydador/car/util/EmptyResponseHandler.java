/*
 * A response handler whose success and failure callbacks do nothing, for requests whose outcome
 * the caller does not read, such as ApiHelper.sendVerifyRequest.
 */
package com.cydador.car.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class EmptyResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response,
			Throwable throwable) {

	}

}
