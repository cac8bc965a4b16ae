/*
 * Handles the delete-car reply by reaching the list activity through the dialog that sent the
 * request. Success passes the decrypted body to parseDeleteResult and failure shows a toast. Both
 * paths hide the progress dialog that DeleteCarDialog opened.
 */
package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class DeleteCarResponseHandler extends AsyncHttpResponseHandler{
	final DeleteCarDialog dialog;
	DeleteCarResponseHandler(DeleteCarDialog dialog) {   	
        this.dialog = dialog;
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		dialog.activity.parseDeleteResult(ApiHelper.decryptResponse(responseBody));
		dialog.activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ApiHelper.showToast(dialog.activity, "");
		dialog.activity.progressDialog.dismiss();
	}
}
