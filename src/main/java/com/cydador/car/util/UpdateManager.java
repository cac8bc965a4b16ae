/*
 * Checks the server for a new app version, then downloads and installs it. checkUpdate posts an
 * encrypted request, and UpdateResponseHandler fills latestVersion, versionDescription and
 * downloadUrl and opens UpdateDialog when the versions differ. The dialog starts DownloadThread,
 * which reports through handler and finally calls installApk. The public and package fields are
 * the state that all these classes share.
 */
package com.cydador.car.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.cydador.car.control.NumberProgressBar;
import com.cydador.car.control.ProgressDialog2;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于检测并且下载更新
 * 
 */
public class UpdateManager {

	/**
	 * Created together with the manager, so one UpdateManager can run at most one download.
	 */
	public DownloadThread downloadThread = new DownloadThread(this);

	public String latestVersion; // 最新的客户端版本号
	public String versionDescription; // 版本描述信息
	public String downloadUrl; // apk下载url
	public Activity activity;
	public NumberProgressBar progressBar;

	/**
	 * Built during construction with the no-argument Handler, so it binds to the constructing
	 * thread's looper; building it on a thread with no looper throws.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * Assigned by UpdateDialog on upgrade and dismissed by DownloadThread when the stream ends.
	 */
	ProgressDialog2 progressDialog;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 下载完之后安装应用程序
	 */
	final void installApk(File apkFile) {
		// A file that fails the package and signature check is deleted and never offered for
		// install.
		if (!isSignedLikeInstalledApp(apkFile)) {
			apkFile.delete();
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Opens the system installer on the file through a file URI with the APK MIME type.
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 判断下载的apk与当前应用的包名和签名是否一致
	 */
	private boolean isSignedLikeInstalledApp(File apkFile) {
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Missing archive info, or missing signatures on either side, counts as a mismatch.
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| installedInfo.signatures == null) {
				return false;
			}
			if (!activity.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			// Compared as sets, so the order and duplicates of signatures do not matter. The
			// archive must carry exactly the installed app's signatures.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 构造检测版本更新请求
	 */
	private String buildRequestData() {
		JSONObject requestJsonObject = new JSONObject();
		JSONArray bodyJsonArray = new JSONArray();
		try {
			// 添加头部
			requestJsonObject.put("head",
					ApiHelper.buildHead("10122"));

			// 添加主体数据
			JSONObject object = new JSONObject();
			// The body is an array with one empty object, so only the head, with code 10122,
			// identifies the request.
			bodyJsonArray.put(object);
			requestJsonObject.put("body", bodyJsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonStrRequest = requestJsonObject.toString();
		return ApiHelper.desHelper.crypt(jsonStrRequest,
				"DECODE", ApiHelper.DES_KEY);
	}

	/**
	 * 检测应用程序版本号
	 */
	public void checkUpdate() {
		RequestParams params = new RequestParams();
		params.put("data", buildRequestData());
		ApiHelper.asyncClient.post(ApiUrls.UPDATE_APP_URL, params,
				new UpdateResponseHandler(this));
	}

	/**
	 * 显示更新程序对话框
	 */
	public void showUpdateDialog() {
		// Called by UpdateResponseHandler only when the server version differs from the installed
		// one.
		new UpdateDialog(this, activity).show();
	}

	/**
	 * 获取当前客户端版本信息
	 */
	public String getCurrentVersionName() {
		PackageManager pm = activity.getPackageManager();
		PackageInfo pi;
		// Stays empty if the package lookup fails.
		String versionName = "";
		try {
			pi = pm.getPackageInfo(activity.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
