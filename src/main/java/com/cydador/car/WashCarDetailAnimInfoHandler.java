/*
 * Completes the detail load for WashCarDetailForAnimationActivity. A successful reply is decrypted
 * and passed to parseDetailResponse, then the content is shown. A failed request shows the loading
 * view's error state, from which WashCarDetailAnimRefreshListener can retry.
 */
package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class WashCarDetailAnimInfoHandler extends AsyncHttpResponseHandler {

    final WashCarDetailForAnimationActivity activity;

    WashCarDetailAnimInfoHandler(WashCarDetailForAnimationActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.parseDetailResponse(ApiHelper.decryptResponse(responseBody));
        activity.loading.showContent();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        activity.loading.showError();
    }
}
