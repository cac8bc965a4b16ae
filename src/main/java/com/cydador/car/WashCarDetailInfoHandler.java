package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class WashCarDetailInfoHandler extends AsyncHttpResponseHandler {

    final WashCarDetailActivity activity;

    WashCarDetailInfoHandler(WashCarDetailActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.parseDetail(ApiHelper.decryptResponse(bytes));
        activity.loading.showContent();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loading.showError();
    }
}
