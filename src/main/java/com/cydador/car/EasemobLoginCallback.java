/*
 * Completes a login once the Easemob chat login finishes. On success it saves the account number,
 * the encrypted password and the profile fields held by LoginActivity to preferences, closes the
 * progress dialog and finishes the activity. On error it closes the dialog and shows the SDK's
 * message.
 */
package com.cydador.car;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.cydador.car.util.ApiHelper;
import com.easemob.EMCallBack;

/**
 * 环信登录回调
 */
class EasemobLoginCallback implements EMCallBack {
	final LoginActivity activity;
	final ProgressDialog dialog;

	EasemobLoginCallback(LoginActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		// If the user cancelled the dialog, LoginCancelListener has already cleared isLoggingIn,
		// so a late success saves nothing.
		if (!activity.isLoggingIn) {
			return;
		}
		// 保存登录信息
		SharedPreferences.Editor editor = ApiHelper.preferences.edit();
		// MainActivity checks this key to decide between auto-login and the login screen.
		editor.putString("number", activity.accountInput.getText().toString());
		editor.putString("password", activity.encryptedPassword);
		editor.putString("nickname", activity.nickname);
		editor.putString("headimg", activity.avatarUrl);
		editor.putInt("vip", activity.isVip);
		editor.putInt("salesman", activity.userType);
		editor.putInt("", activity.memberId);
		editor.commit();
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onError(int code, String message) {
		dialog.dismiss();
		ApiHelper.showToast(activity, message);
	}

	@Override
	public void onProgress(int progress, String message) {
	}
}
