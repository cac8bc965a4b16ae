/*
 * Drives a pick-or-shoot, crop, compress and display flow for a square image inside a host
 * Activity. pickFromGallery or takePhoto starts an external activity. The host must forward its
 * onActivityResult here, which launches cropImage; when the crop returns, the bitmap is
 * compressed, saved under the app's files directory and shown. Request codes 0, 1 and 4 are shared
 * with the host, so it must not reuse them.
 */
package com.cydador.car.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.cydador.car.control.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImagePickHelper {

	private Uri pickedUri;
	private Uri captureUri;
	private File imageFile;
	private Activity activity;
	private String fileName;

	/**
	 * Starts at JPEG quality 100 and, while the output exceeds 100 KB by integer division,
	 * recompresses at 100, 90 and so on down to 10. The final bytes go to StorageUtil.saveBytes
	 * and are also decoded back into the returned bitmap.
	 */
	private Bitmap compressBitmap(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100 && options > 0) {
			baos.reset();
			bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		StorageUtil.saveBytes(baos.toByteArray(), activity
				.getApplicationContext().getFilesDir().getPath(), "image",
				fileName);
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	public String getFileName() {
		return this.fileName;
	}

	/**
	 * The stored name gets ".JPG" appended, and takePhoto and compressBitmap use that suffixed
	 * name.
	 */
	public ImagePickHelper(String fileName, Activity activity) {
		this.activity = activity;
		this.fileName = fileName + ".JPG";
		this.imageFile = new File(activity.getApplicationContext()
				.getFilesDir(), fileName);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
		this.imageFile = new File(activity.getApplicationContext()
				.getFilesDir(), this.fileName);
	}

	public void cropImage(Uri sourceImageUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceImageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", true);
		this.activity.startActivityForResult(intent, 4);
	}

	/**
	 * The crop result (code 4) is handled whatever its resultCode, so a cancelled crop with no
	 * data shows a toast and returns false. The method returns true only when a cropped bitmap is
	 * set on iv.
	 */
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data, CircleImageView iv) {
		if (requestCode == galleryRequestCode
				&& resultCode == Activity.RESULT_OK) {
			if (data == null) {
				ApiHelper.showToast(this.activity, "选择图片文件出错");
				return false;
			}
			this.pickedUri = data.getData();
			if (this.pickedUri == null) {
				ApiHelper.showToast(this.activity, "选择图片文件出错");
				return false;
			} else {
				cropImage(this.pickedUri);
			}

		}

		if (requestCode == captureRequestCode && resultCode == Activity.RESULT_OK) {
			cropImage(this.captureUri);
		}

		if (requestCode == 4) {
			if (data == null) {
				ApiHelper.showToast(this.activity, "请选择图片");
				return false;
			}
			Bundle extras = data.getExtras();
			LogUtil.error("photo");
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				if (photo != null) {
					Bitmap compressed = compressBitmap(photo);
					photo.recycle();
					iv.setImageBitmap(compressed);

					return true;
				}

			}
		}
		return false;
	}

	// 请求Gallery程序
	private int captureRequestCode = 1;
	/**
	 * Instance initializers run at construction regardless of where they appear, so these codes
	 * are set before any method above reads them.
	 */
	private int galleryRequestCode = 0;

	public void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		this.activity.startActivityForResult(intent, galleryRequestCode);
	}

	/**
	 * The photo is written to fileName on external storage. captureUri is kept so that the capture
	 * result can be passed to cropImage.
	 */
	public void takePhoto() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ApiHelper.showToast(this.activity, "请插入SD卡");
			return;
		}

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		this.captureUri = Uri.fromFile(new File(StorageUtil.getSdCardPath(),
				fileName));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		this.activity.startActivityForResult(cameraIntent, captureRequestCode);
	}
}
