package com.cydador.car;

import org.apache.http.Header;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

class UserPayInfoHandler extends g {

    final UserPayActivity activity;

    UserPayInfoHandler(UserPayActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        activity.parsePayInfo(ApiHelper.toResponseString(bytes));
        activity.loadingView.showContent();
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loadingView.showError();
    }
}
