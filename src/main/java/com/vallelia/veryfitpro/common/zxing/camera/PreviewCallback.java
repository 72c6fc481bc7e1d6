/*
 * Holds the one target set by CameraManager.requestPreviewFrame and passes the next camera frame
 * to it; stopPreview clears the target by passing a null handler.
 */
package com.vallelia.veryfitpro.common.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame (NV21 bytes, width, height) to the handler that asked for it.
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private Handler handler;
    private int message;
    private Point previewSize;

    /**
     * Synchronized with the read in onPreviewFrame, so the three fields always change together.
     */
    synchronized void setHandler(Handler handler, int message, Point previewSize) {
        this.handler = handler;
        this.message = message;
        this.previewSize = previewSize;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler target;
        int what;
        Point size;
        synchronized (this) {
            target = handler;
            what = message;
            size = previewSize;
            // Clearing the handler means each request delivers at most one frame; a later frame
            // without a new request is dropped.
            handler = null;
        }
        if (target != null && size != null) {
            // The message carries width in arg1 and height in arg2.
            target.obtainMessage(what, size.x, size.y, data).sendToTarget();
        }
    }
}
