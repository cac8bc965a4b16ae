/*
 * Receives the comment post's reply and reaches the comment screen through the sending listener's
 * activity. Success decrypts the body for handleResult, failure shows a short toast, and both
 * paths re-enable canSubmit so another comment can be sent.
 */
package com.cydador.car;

import android.widget.Toast;

import com.cydador.car.util.ApiHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SubmitCommentResponseHandler extends AsyncHttpResponseHandler {
	final SubmitCommentClickListener listener;

	SubmitCommentResponseHandler(SubmitCommentClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		listener.activity.handleResult(ApiHelper.decryptResponse(responseBody));
		listener.activity.canSubmit = true;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// 提交提示语句
		Toast.makeText(listener.activity.getApplicationContext(), "",
				Toast.LENGTH_SHORT).show();
		listener.activity.canSubmit = true;
	}
}
