/*
 * Handles the reply to the update check. It decrypts the reply, and on error code 0 copies the
 * description, download URL and version from each body entry into UpdateManager. It opens the
 * update dialog when that version differs from the installed versionName, and otherwise shows an
 * up-to-date toast. Any other code shows the server's message, and any exception shows a toast.
 */
package com.cydador.car.util;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class UpdateResponseHandler extends AsyncHttpResponseHandler {

	final UpdateManager updateManager;

	UpdateResponseHandler(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	/**
	 * 返回结果的结果码为0时解析版本信息
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// 解密数据
			String result = ApiHelper.decryptResponse(responseBody);
			JSONObject responseJsonObject = new JSONObject(result);
			// 结果码为0，说明调接口成功
			if (ApiHelper.getErrorCode(responseJsonObject) == 0) {
				// 解析body
				JSONArray bodyJsonArray = responseJsonObject
						.getJSONArray("body");
				// With several entries, each one overwrites the fields and triggers its own dialog
				// or toast.
				for (int i = 0; i < bodyJsonArray.length(); i++) {
					JSONObject jsonObject = bodyJsonArray.getJSONObject(i);
					updateManager.versionDescription = jsonObject
							.getString("description");
					updateManager.downloadUrl = jsonObject
							.getString("");
					updateManager.latestVersion = jsonObject
							.getString("version");
					// 如果客户端的版本号与本地版本号不同，显示更新
					if (!updateManager.getCurrentVersionName().equals(updateManager.latestVersion)) {
						updateManager.showUpdateDialog();
					}else{
						Toast.makeText(updateManager.activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// 请求异常
				String message = ApiHelper.getErrorMessage(responseJsonObject);
				ApiHelper.showToast(updateManager.activity, message);
			}
		} catch (Exception e) {
			Toast.makeText(updateManager.activity, "", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}

	/**
	 * Empty, so a network or HTTP failure gives the user no feedback.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
