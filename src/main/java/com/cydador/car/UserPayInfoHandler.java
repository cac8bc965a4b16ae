package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class UserPayInfoHandler extends AsyncHttpResponseHandler {

    final UserPayActivity activity;

    UserPayInfoHandler(UserPayActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.parsePayInfo(ApiHelper.decryptResponse(bytes));
        activity.loadingView.showContent();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loadingView.showError();
    }
}
