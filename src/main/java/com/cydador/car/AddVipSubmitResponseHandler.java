/*
 * Handles the reply to the post made by AddVipSubmitListener and reaches the activity through that
 * listener. Both outcomes set canSubmit back to true, and success also passes the decrypted body
 * to handleSubmitResult.
 */
package com.cydador.car;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AddVipSubmitResponseHandler extends AsyncHttpResponseHandler {
	final AddVipSubmitListener listener;

	AddVipSubmitResponseHandler(AddVipSubmitListener listener) { this.listener = listener; }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		listener.activity.canSubmit = true;
		listener.activity.handleSubmitResult(ApiHelper.decryptResponse(body));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// A failure shows a short toast and delivers nothing to the activity.
		Toast.makeText(listener.activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		listener.activity.canSubmit = true;
	}
}
