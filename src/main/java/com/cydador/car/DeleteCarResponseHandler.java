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
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		dialog.activity.parseDeleteResult(ApiHelper.decryptResponse(arg2));
		dialog.activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		ApiHelper.showToast(dialog.activity, "");
		dialog.activity.progressDialog.dismiss();
	}
}
