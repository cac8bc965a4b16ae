package com.cydador.car;

import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class CarInformationListResponseHandler extends com.b.a.a.g{
	final CarInformationListActivity activity;
	CarInformationListResponseHandler(CarInformationListActivity activity) {
        this.activity = activity;
    }
	@Override
	public void a(int arg0, Header[] arg1, byte[] arg2) {
		activity.parseCarList(ApiHelper.bytesToString(arg2));
		activity.loading.showSuccess();
	}

	@Override
	public void a(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.loading.showFailure();
	}
}
