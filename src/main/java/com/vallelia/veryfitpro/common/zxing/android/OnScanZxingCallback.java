package com.vallelia.veryfitpro.common.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;
import com.vallelia.veryfitpro.customview.ViewfinderView;

/**
 * The screen that hosts a QR scan: CaptureActivityHandler draws through it and hands it what it
 * decoded.
 */
public interface OnScanZxingCallback {
    ViewfinderView getViewfinderView();

    Handler getHandler();

    CameraManager getCameraManager();

    void drawViewfinder();

    void scanResult(Object o);

    /**
     * A code was read: result, a thumbnail of the frame it was read from, and the thumbnail's
     * scale against the decoded area.
     */
    void handleDecode(Result result, Bitmap barcode, float scaleFactor);

    void productQuery(String productName);
}
