package com.cydador.car;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AgreementResponseHandler extends AsyncHttpResponseHandler {
	final AgreementActivity activity;

	/**
	 * 网络响应处理接口</br>
	 */
	AgreementResponseHandler(AgreementActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] body) {
		activity.parseAgreementResponse(ApiHelper.decryptResponse(body));

		activity.loading.showContent();
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.loading.showError();
	}
}
