package com.cydador.car;

import org.apache.http.Header;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

class WashCarDetailAnimInfoHandler extends g {

    final WashCarDetailForAnimationActivity activity;

    WashCarDetailAnimInfoHandler(WashCarDetailForAnimationActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        activity.parseDetailResponse(ApiHelper.toResponseString(bytes));
        activity.loading.showContent();
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loading.showError();
    }
}
