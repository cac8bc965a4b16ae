package com.cydador.car.util;

import com.b.a.a.g;

import org.apache.http.Header;

/**
 * 登录请求回调类
 * 
 */
class LoginResponseHandler extends g {

	final LoginManager loginManager;

	LoginResponseHandler(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	/**
	 * 处理登录Response
	 */
	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
		// 解密数据
		String result = ApiHelper.decodeResponse(responseBody);
		loginManager.handleLoginResponse(result);
	}

	@Override
	public void a(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
