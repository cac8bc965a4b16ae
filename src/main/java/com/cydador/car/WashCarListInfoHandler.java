/*
 * Completes a page request for WashCarListActivity. A successful reply is decrypted and passed to
 * parseListResponse before the content is shown. A failure shows the loading view's error state,
 * which WashCarListRetryListener checks before retrying.
 */
package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class WashCarListInfoHandler extends AsyncHttpResponseHandler {

    final WashCarListActivity activity;

    WashCarListInfoHandler(WashCarListActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.parseListResponse(ApiHelper.decryptResponse(responseBody));
        activity.loading.showContent();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        activity.loading.showError();
    }
}
