/*
 * Follows a payment from the home screen's scan row through the capture screen to the pay screen,
 * feeding camera preview frames through Robolectric's camera shadow. A blank frame must leave the
 * capture screen open, while a frame holding a QR code for "2" must finish it. Its result makes
 * home open the pay screen for merchant 2. The pay screen then runs twice with the same intent:
 * once it completes, and once the server's refusal leads to the recharge screen.
 */
package com.cydador.car;

import static com.cydador.car.WashCarTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.cydador.car.util.ApiHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ScanAndPayTest extends ServerTestBase {

	@Test
	public void scannedMerchantIsPaidThenRechargeOrRefusal() throws Exception {
		logIn();
		ApiHelper.preferences.edit().putInt("", 1).commit();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.saoyisao);
		IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(11, scan.requestCode);
		MipcaActivityCapture capture = start(MipcaActivityCapture.class, scan.intent);
		Camera camera = capture.camera;
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		// The preview view's holder callback is called by hand so that the capture screen opens
		// the camera preview.
		shadowOf(preview).getFakeSurfaceHolder().getCallbacks().iterator().next().surfaceCreated(preview.getHolder());
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A YUV 4:2:0 frame has one luminance byte per pixel plus half as many again for colour,
		// so 640x480 gives 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		shadowOf(camera).invokePreviewCallback(frame);
		assertFalse(capture.isFinishing());
		BitMatrix qr = new QRCodeWriter().encode("2", BarcodeFormat.QR_CODE, size.width, size.height);
		for (int i = 0; i < size.width * size.height; i++) {
			// Only the luminance plane is overwritten, row by row: column i % width, row i /
			// width, with 0 for dark modules and 255 for light.
			frame[i] = (byte) (qr.get(i % size.width, i / size.width) ? 0 : 255);
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(capture.isFinishing());
		shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		Intent payIntent = next(main);
		assertEquals("2", payIntent.getStringExtra("merchantid"));

		UserPayActivity pay = start(UserPayActivity.class, payIntent);
		waitFor(() -> text(pay.findViewById(R.id.tv_name)).equals("快洁汽车美容"));
		assertEquals("25", text(pay.findViewById(R.id.tv_price)));
		click(pay, R.id.btn_no);
		waitFor(pay::isFinishing);
		rated(next(pay));

		// The same intent again; this time the server refuses, and the screen toasts and opens the
		// recharge screen.
		UserPayActivity poor = start(UserPayActivity.class, payIntent);
		waitFor(() -> !text(poor.findViewById(R.id.tv_name)).isEmpty());
		click(poor, R.id.btn_no);
		assertTrue(poor.progressDialog.isShowing());
		// The progress dialog shows while the request runs, and it is gone once canSubmit is true
		// again.
		waitFor(() -> poor.canSubmit);
		assertFalse(poor.progressDialog.isShowing());
		assertEquals("余额不足，请先充值", toast());
		assertEquals(PayActivity.class.getName(), next(poor).getComponent().getClassName());
		click(poor, R.id.btn_ok);
		waitFor(poor::isFinishing);
		// The other button finishes the screen with result code 10.
		assertEquals(10, shadowOf(poor).getResultCode());
	}
}
