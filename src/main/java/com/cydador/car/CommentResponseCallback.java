/*
 * HTTP callback for loading the comment list. On success it decrypts the body, passes it to
 * onCommentsResponse, and then switches the loading view to its content. On failure it switches
 * the loading view to its error state.
 */
package com.cydador.car;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CommentResponseCallback extends AsyncHttpResponseHandler {
	final CommentListActivity activity;

	CommentResponseCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.onCommentsResponse(ApiHelper.decryptResponse(responseBody));
		activity.loadingView.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loadingView.showError();
	}
}
