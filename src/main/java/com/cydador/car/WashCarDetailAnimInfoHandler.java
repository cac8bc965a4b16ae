package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class WashCarDetailAnimInfoHandler extends AsyncHttpResponseHandler {

    final WashCarDetailForAnimationActivity activity;

    WashCarDetailAnimInfoHandler(WashCarDetailForAnimationActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.parseDetailResponse(ApiHelper.decryptResponse(bytes));
        activity.loading.showContent();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loading.showError();
    }
}
