/*
 * Callback for a contact delete request posted by ContactsHandler. On either outcome it dismisses
 * the action menu and clears isItemPressed, so that presses are accepted again. A success body is
 * then decrypted and passed to onDeleteResponse; a failure shows a toast.
 */
package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

/**
 * 网络响应处理接口 删除联系人</br>
 */
class ContactDeleteResponseHandler extends AsyncHttpResponseHandler {
	final LianXiRenListActivity activity;

	ContactDeleteResponseHandler(LianXiRenListActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		activity.actionMenu.dismiss();
		activity.isItemPressed = false;
		activity.onDeleteResponse(ApiHelper.decryptResponse(body));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.actionMenu.dismiss();
		activity.isItemPressed = false;
		ApiHelper.showToast(activity, "");
	}
}
