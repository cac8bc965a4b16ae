/*
 * Connects the capture activity's camera preview to the preview surface's lifecycle. When the
 * surface exists it sets hasSurface and starts the preview on it, and it clears the flag when the
 * surface is destroyed.
 */
package com.cydador.car;

import android.view.SurfaceHolder;

import java.io.IOException;

class MipcaSurfaceCallback implements SurfaceHolder.Callback {

    final MipcaActivityCapture activity;

    MipcaSurfaceCallback(MipcaActivityCapture ctx) {
        activity = ctx;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        activity.hasSurface = true;
        try {
            // The display must be attached before startPreview so frames have a target. An
            // IOException is only printed, and hasSurface stays true.
            activity.camera.setPreviewDisplay(holder);
            activity.camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.hasSurface = false;
    }
}
