package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class CarInformationListResponseHandler extends AsyncHttpResponseHandler{
	final CarInformationListActivity activity;
	CarInformationListResponseHandler(CarInformationListActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		activity.parseCarList(ApiHelper.decryptResponse(arg2));
		activity.loadingView.showContent();
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.loadingView.showError();
	}
}
