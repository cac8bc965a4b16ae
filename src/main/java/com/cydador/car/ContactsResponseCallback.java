/*
 * HTTP callback for loading the contact list. On success it decrypts the body and passes it to
 * onContactsResponse before switching the loading view to its content. On failure it switches the
 * loading view to its error state, which ContactLoadingClickListener accepts as a reason to retry.
 */
package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

/**
 * 网络响应处理接口 联系人列表</br>
 */
class ContactsResponseCallback extends AsyncHttpResponseHandler {
	final LianXiRenListActivity activity;

	ContactsResponseCallback(LianXiRenListActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		activity.onContactsResponse(ApiHelper.decryptResponse(body));
		activity.loadingView.showContent();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loadingView.showError();
	}
}
