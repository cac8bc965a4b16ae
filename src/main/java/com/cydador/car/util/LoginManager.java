/*
 * Builds an encrypted login request from credentials saved in preferences, posts it, and applies
 * the server's reply, which LoginResponseHandler passes back to handleLoginResponse. On success it
 * stores the returned profile in preferences, saves the user through UserDao and sets the push
 * alias. On failure it clears the saved number and password so they are not retried. logout
 * broadcasts to other screens, stops push, opens the login screen, wipes the stored account and
 * car fields and logs out of chat.
 */
package com.cydador.car.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.loopj.android.http.RequestParams;
import com.cydador.car.LoginActivity;
import com.cydador.car.MyApplication;
import com.cydador.car.hx.chatuidemo.db.UserDao;
import com.cydador.car.hx.chatuidemo.domain.User;
import com.easemob.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装登录操作
 * 
 */
public class LoginManager {

	/**
	 * Filled by autoLogin from preferences and read by buildLoginRequest, so autoLogin must set
	 * them before the request is built.
	 */
	String number;
	String password;
	String nickname;
	int userId;
	Context context;
	Activity activity;

	/**
	 * The activity is used for toasts, the push alias, the logout broadcast and navigation to the
	 * login screen.
	 */
	public LoginManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 构造登录请求
	 * 
	 * @return 密文
	 */
	private String buildLoginRequest() {
		// The request has a head built by ApiHelper with code 10104 and a body array holding one
		// object with the number, password and current location.
		JSONObject requestJsonObject = new JSONObject();
		JSONArray bodyArray = new JSONArray();
		try {
			// 添加头部
			requestJsonObject.put("head",
					ApiHelper.buildHead("10104"));

			// 添加主体数据
			JSONObject bodyObject = new JSONObject();
			bodyObject.put("usernumber", number);
			bodyObject.put("password", password);
			bodyObject.put("jingdu", ApiHelper.longitude);
			bodyObject.put("", ApiHelper.latitude);
			bodyArray.put(bodyObject);
			requestJsonObject.put("body", bodyArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The JSON text goes through desHelper with the shared key, and that result is what gets
		// posted.
		String jsonStrRequest = requestJsonObject.toString();
		return ApiHelper.desHelper.crypt(jsonStrRequest,
				"DECODE", ApiHelper.DES_KEY);
	}

	/**
	 * 自动登录
	 */
	public void autoLogin() {
		// 获取存档的账号、密码
		number = ApiHelper.preferences.getString("number", "");
		password = ApiHelper.preferences.getString("password", "");
		// Posts only when both stored values are non-empty; otherwise nothing is sent and no
		// callback runs.
		if (!number.isEmpty() && !password.isEmpty()) {
			RequestParams params = new RequestParams();
			// Sent as a single form field named data, and the reply arrives asynchronously in
			// LoginResponseHandler.
			params.put("data", buildLoginRequest());
			ApiHelper.asyncClient.post(ApiUrls.USER_LOGIN_URL, params,
					new LoginResponseHandler(this));
		}
	}

	/**
	 * 处理登录返回结果
	 * 
	 * @param responseString
	 */
	public void handleLoginResponse(String responseString) {
		try {
			SharedPreferences.Editor editor = ApiHelper.preferences.edit();
			// A reply that is not valid JSON, or lacks a field read below, throws into the catch,
			// which shows a toast without committing anything.
			JSONObject responseJsonObject = new JSONObject(responseString);
			// 判断结果码
			if (ApiHelper.getErrorCode(responseJsonObject) == 0) {
				// 解析body
				JSONArray bodyArray = responseJsonObject.getJSONArray("body");

				String phoneNumber = "";
				int vip = 0;
				int salesman = 0;
				String headerImgUrl = null;
				// If body holds several objects, each one overwrites the values, so the last one
				// wins; an empty body keeps the defaults of empty phone, 0 flags and null avatar.
				for (int i = 0; i < bodyArray.length(); i++) {
					// 解析body中的数据
					JSONObject jsonObject = bodyArray.getJSONObject(i);
					phoneNumber = jsonObject.getString("");
					vip = jsonObject.getInt("isvip");
					salesman = jsonObject.getInt("");
					headerImgUrl = jsonObject.getString("headimg");
					nickname = jsonObject.getString("nickname");
					userId = jsonObject.getInt("");
				}
				// 登录完成后，保存登录成功后的电话号码
				editor.putString("", phoneNumber);
				editor.putString("headimg", headerImgUrl);
				editor.putInt("vip", vip);
				editor.putInt("salesman", salesman);
				editor.putInt("", userId);
				editor.putString("nickname", nickname);
				editor.commit();

				// 保存登录成功后的用户信息
				User currentUser = new User();
				// The username is "user" followed by the returned phone number, for example 123
				// gives user123. The same string becomes the push alias below.
				currentUser.setUsername("user" + phoneNumber);
				currentUser.setNick(nickname);
				currentUser.setAvatarUrl(headerImgUrl);
				UserDao userDao = new UserDao(MyApplication.getInstance());
				userDao.saveContact(currentUser);

				// 更新极光推送设置
				cn.jpush.android.api.JPushInterface.setAliasAndTags(activity, "user" + phoneNumber, null);
				cn.jpush.android.api.JPushInterface.resumePush(MyApplication.appContext);

			} else {
				// 更新极光推送设置
				cn.jpush.android.api.JPushInterface.setAliasAndTags(activity, "", null);
				// 注销环信
				MyApplication.getInstance().logoutEasemob(null);

				// 登录失败
				String errorMessage = ApiHelper.getErrorMessage(responseJsonObject);
				ApiHelper.showToast(activity, errorMessage + "");
				// Clearing the credentials stops autoLogin from resending them, because it
				// requires both to be non-empty.
				editor.putString("number", "");
				editor.putString("password", "");
				editor.commit();
			}
		} catch (Exception e) {
			ApiHelper.showToast(activity, "");
			e.printStackTrace();
		}
	}

	/**
	 * 注销
	 */
	public void logout() {
		// The SetActivity broadcast is sent first, before navigation and the wipe of preferences,
		// so receivers can react to the logout.
		Intent intent = new Intent();
		intent.setAction("SetActivity");
		if (activity != null) {
			activity.sendBroadcast(intent);
		} else {
			context.sendBroadcast(intent);
		}

		if (activity != null) {
			LogUtil.info("11");
			cn.jpush.android.api.JPushInterface.stopPush(MyApplication.appContext);

			// 跳转到登录页面
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			activity.startActivity(loginIntent);
		} else {
			LogUtil.info("12 = " + context);
			cn.jpush.android.api.JPushInterface.stopPush(MyApplication.appContext);

			// 跳转到登录页面
			Intent loginIntent = new Intent(context, LoginActivity.class);
			context.startActivity(loginIntent);
		}

		// A null string value removes its key, so autoLogin later reads the empty default and does
		// not post. The flags drop to 0 and the ids to -1.
		SharedPreferences.Editor editor = ApiHelper.preferences.edit();
		editor.putString("password", null);
		editor.putString("number", null);
		editor.putString("nickname", null);
		editor.putString("", null);
		editor.putString("headimg", null);
		editor.putInt("vip", 0);
		editor.putInt("salesman", 0);
		editor.putInt("lianxirenid", -1);
		editor.putInt("carinformationid", -1);
		editor.putInt("", -1);
		// 清空车辆信息
		editor.putString("phone", "");
		editor.putString("name", "");
		editor.putString("carbrand", "");
		editor.putString("carproduct", "");
		editor.putString("cardistrict", "");
		editor.putString("carnumber", "");
		editor.putString("caraddress", "");
		editor.putString("carcolor", "");
		// 提交
		editor.commit();

		// 注销环信
		MyApplication.getInstance().logoutEasemob(new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
			}

			@Override
			public void onProgress(int progress, String message) {
			}
		});
	}
}
