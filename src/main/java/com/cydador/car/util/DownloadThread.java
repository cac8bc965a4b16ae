/*
 * Downloads the update from UpdateManager's downloadUrl into a folder on external storage, named
 * after latestVersion. After each read it sends a percentage to UpdateManager's handler. When the
 * stream ends it dismisses the progress dialog and hands the file to installApk. Nothing is
 * downloaded when external storage is not mounted.
 */
package com.cydador.car.util;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// 下载apk的线程
class DownloadThread extends Thread {

	final UpdateManager updateManager;

	File apkFile; // 下载的apk文件

	DownloadThread(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	public void run() {
		try {
			LogUtil.info("进入到子线程开始下载");
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 获取并创建文件夹
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/demoapp";
				URL url = new URL(updateManager.downloadUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// Total size from the response header, used below as the divisor for the
				// percentage.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				File file = new File(path);
				if (!file.exists()) {
					file.mkdir();
				}
				apkFile = new File(path, updateManager.latestVersion + ".apk");
				FileOutputStream fos = new FileOutputStream(apkFile);

				int count = 0;
				byte[] buffer = new byte[2048];
				while (true) {
					int numread = is.read(buffer);
					// read returns -1 at the end of the stream, and clamping keeps that from
					// lowering the running count.
					count += Math.max(numread, 0);

					Message msg = new Message();
					msg.what = 1;
					// Example: 51200 bytes read of 204800 gives 25. A message is sent on every
					// pass, including the last one.
					msg.obj = (int) ((float) count / length * 100);
					updateManager.handler.sendMessage(msg);

					// Checked before writing, so the -1 that marks the end of the stream is never
					// passed to write.
					if (numread <= 0) {
						// 下载完成
						updateManager.progressDialog.dismiss();
						updateManager.installApk(apkFile);// 开始安装APK
						LogUtil.info("");
						break;
					}
					fos.write(buffer, 0, numread);
				}
				fos.close();
				is.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
