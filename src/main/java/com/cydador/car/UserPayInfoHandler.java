/*
 * Completes the pay-info load for UserPayActivity. A successful reply is decrypted and parsed by
 * parsePayInfo before the content is shown. A failed request switches the loading view to its
 * error state, which UserPayRefreshListener checks before allowing a retry.
 */
package com.cydador.car;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

class UserPayInfoHandler extends AsyncHttpResponseHandler {

    final UserPayActivity activity;

    UserPayInfoHandler(UserPayActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.parsePayInfo(ApiHelper.decryptResponse(responseBody));
        activity.loadingView.showContent();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        activity.loadingView.showError();
    }
}
