/*
 * Completes the detail load for WashCarDetailActivity. A successful reply is decrypted and parsed
 * by parseDetail before the content is shown. A failure shows the loading view's error state,
 * which WashCarDetailRefreshListener checks before retrying.
 */
package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class WashCarDetailInfoHandler extends AsyncHttpResponseHandler {

    final WashCarDetailActivity activity;

    WashCarDetailInfoHandler(WashCarDetailActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.parseDetail(ApiHelper.decryptResponse(responseBody));
        activity.loading.showContent();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        activity.loading.showError();
    }
}
