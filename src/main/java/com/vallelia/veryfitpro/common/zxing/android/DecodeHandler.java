/*
 * Decodes preview frames on the decode thread. A DECODE message carries the frame bytes in obj,
 * the width in arg1 and the height in arg2. decode crops the framed square through CameraManager,
 * runs the reader on it and posts either DECODE_FAILED, or DECODE_SUCCEEDED with the Result plus a
 * thumbnail and its scale, to the result handler. CaptureActivityHandler answers a failure by
 * requesting the next frame, so frames arrive one at a time.
 */
package com.vallelia.veryfitpro.common.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;

/**
 * Runs on the decode thread: reads a code from a preview frame and reports to the
 * CaptureActivityHandler on the main thread.
 */
final class DecodeHandler extends Handler {
    /**
     * Bundle keys that CaptureActivityHandler reads back from the success message.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";
    static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    private final MultiFormatReader reader;
    private final CameraManager cameraManager;
    private final Handler resultHandler;

    /**
     * resultHandler must run on the main looper, because its handleMessage touches the screen.
     */
    DecodeHandler(Looper looper, MultiFormatReader reader, CameraManager cameraManager, Handler resultHandler) {
        super(looper);
        this.reader = reader;
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
    }

    @Override
    public void handleMessage(Message message) {
        // Every other message is ignored.
        if (message.what == CaptureActivityHandler.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    private void decode(byte[] data, int width, int height) {
        // A null source means the frame was too small or its data too short; that counts as a
        // failed frame and the reader is not called.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        Result result = null;
        if (source != null) {
            try {
                // A ReaderException only means this frame held no readable code.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                // Clears the reader's state in every case, so one frame cannot affect the next.
                reader.reset();
            }
        }
        if (result == null) {
            Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
            return;
        }
        Message message = Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result);
        // The thumbnail covers only the cropped square, not the whole frame.
        int[] pixels = source.renderThumbnail();
        int thumbWidth = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BARCODE_BITMAP, bitmap);
        // For example, a 640×480 preview gives a 300-pixel square; with a 150-pixel-wide thumbnail
        // the factor is 0.5.
        bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbWidth / source.getWidth());
        message.setData(bundle);
        message.sendToTarget();
    }
}
