/*
 * Scans QR codes from the camera preview. The camera is opened on each resume and released on each
 * pause. MipcaSurfaceCallback reacts to the preview surface, and MipcaPreviewCallback decodes
 * frames and finishes the activity with the result. When hasSurface is already true on resume,
 * surfaceCreated is called directly because the surface will not be created again.
 */
package com.cydador.car;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.cydador.car.hx.chatuidemo.ChatUiManager;

/**
 * 扫描二维码：相机预览帧交给 MipcaPreviewCallback 解码
 */
public class MipcaActivityCapture extends Activity {

	Camera camera;
	boolean hasSurface;
	private SurfaceView surfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceView.getHolder().addCallback(new MipcaSurfaceCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
		// Opened on each resume to pair with the release in onPause.
		camera = Camera.open();
		camera.setPreviewCallback(new MipcaPreviewCallback(this));
		// 从暂停恢复时预览画面仍在，直接重新开始预览
		if (hasSurface) {
			new MipcaSurfaceCallback(this).surfaceCreated(surfaceView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The frame callback is removed before stopPreview and release, so no frame is delivered
		// to a released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		// Nulled so that nothing holds the released camera until onResume opens a new one.
		camera = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}
}
