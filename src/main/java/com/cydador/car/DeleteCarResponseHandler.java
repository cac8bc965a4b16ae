package com.cydador.car;

import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class DeleteCarResponseHandler extends com.b.a.a.g{
	final DeleteCarDialog dialog;
	DeleteCarResponseHandler(DeleteCarDialog dialog) {   	
        this.dialog = dialog;
    }

	@Override
	public void a(int arg0, Header[] arg1, byte[] arg2) {
		dialog.activity.parseDeleteResult(ApiHelper.bytesToString(arg2));
		dialog.activity.progressDialog.dismiss();
	}

	@Override
	public void a(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		ApiHelper.showToast(dialog.activity, "");
		dialog.activity.progressDialog.dismiss();
	}
}
