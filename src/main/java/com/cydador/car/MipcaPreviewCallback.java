/*
 * Tries to decode a QR code from every preview frame. The first success detaches the callback and
 * finishes MipcaActivityCapture with RESULT_OK and the decoded text in the result extra.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

class MipcaPreviewCallback implements Camera.PreviewCallback {

    final MipcaActivityCapture activity;

    MipcaPreviewCallback(MipcaActivityCapture ctx) {
        activity = ctx;
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the whole preview frame as luminance, with no crop and no horizontal mirroring
        // (the final false).
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // A new QRCodeReader is used for each frame. A frame without a readable code throws
            // ReaderException, which is caught below.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Detached at once so that frames arriving after a successful decode are not decoded
            // again.
            camera.setPreviewCallback(null);
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (ReaderException e) {
            // no code in this frame, wait for the next one
        }
    }
}
