/*
 * Callback for the login post. On success it decrypts the body through ApiHelper and passes the
 * text to LoginManager.handleLoginResponse.
 */
package com.cydador.car.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 登录请求回调类
 * 
 */
class LoginResponseHandler extends AsyncHttpResponseHandler {

	final LoginManager loginManager;

	LoginResponseHandler(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	/**
	 * 处理登录Response
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// 解密数据
		String result = ApiHelper.decryptResponse(responseBody);
		loginManager.handleLoginResponse(result);
	}

	/**
	 * Empty, so a network or HTTP failure shows nothing and leaves stored login state unchanged.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
