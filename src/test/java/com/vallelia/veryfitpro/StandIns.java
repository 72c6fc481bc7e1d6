package com.vallelia.veryfitpro;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.id.app.comm.lib.stub.FakeServer;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.stub.CameraFrames;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;

/**
 * Switches on the stand-ins the program needs at the start: the band within reach (its health
 * records from -Dband.records=FILE, read by FakeBand.on()) and the server on loopback, serving
 * -Dserver.dir=FOLDER (default stubs/data/server), and the camera seeing the image -Dcamera.image=FILE
 * (white without it), with the system's part for preview surfaces and frames (LiveSurface, LiveCamera).
 */
public final class StandIns {

    private StandIns() {
    }

    static void switchOn(Application app) throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeBand.on();
        System.out.println("band: " + FakeBand.getName() + " " + FakeBand.getMac() + " in reach");
        FakeServer server = FakeServer.start(new File(System.getProperty("server.dir", "stubs/data/server")));
        System.out.println("server: " + server.getBaseUrl());
        CameraFrames.setImage(System.getProperty("camera.image"));
        System.out.println("camera: sees " + System.getProperty("camera.image", "white"));
    }

    /**
     * The system's part for a preview surface: it comes up once its view is attached to a window.
     */
    @Implements(SurfaceView.class)
    public static class LiveSurface extends ShadowSurfaceView {
        @Implementation
        protected void onAttachedToWindow() {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(getFakeSurfaceHolder());
                }
            });
        }

        /**
         * Shows what the camera sees while it previews on this surface.
         */
        @Implementation
        protected void dispatchDraw(Canvas canvas) {
            int width = realView.getWidth();
            int height = realView.getHeight();
            if (getFakeSurfaceHolder() != LiveCamera.display || width == 0 || height == 0) {
                return;
            }
            byte[] frame = CameraFrames.frame(width, height);
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = 0xff000000 | (frame[i] & 0xff) * 0x010101;
            }
            canvas.drawBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), 0, 0, null);
        }
    }

    /**
     * The camera's part: while it previews, it shows what it sees on its preview surface, and a
     * one-shot preview callback gets the frame CameraFrames makes of it a tenth of a second later
     * on the main thread.
     */
    @Implements(Camera.class)
    public static class LiveCamera extends ShadowCamera {
        /** The surface a previewing camera shows its frames on. */
        static volatile SurfaceHolder display;
        @RealObject
        private Camera camera;
        private Camera.PreviewCallback repeatingCallback;

        @Implementation
        protected void startPreview() {
            super.startPreview();
            display = getPreviewDisplay();
        }

        @Implementation
        protected void stopPreview() {
            super.stopPreview();
            display = null;
        }

        @Implementation
        protected void release() {
            super.release();
            display = null;
        }

        @Implementation
        protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
            handFrame(callback, false);
        }

        @Implementation
        protected void setPreviewCallback(Camera.PreviewCallback callback) {
            super.setPreviewCallback(callback);
            repeatingCallback = callback;
            handFrame(callback, true);
        }

        /** A frame a tenth of a second later while previewing; a repeating callback gets the next one after it. */
        private void handFrame(Camera.PreviewCallback callback, boolean repeating) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (callback == null || isReleased() || repeating && callback != repeatingCallback) {
                    return;
                }
                if (isPreviewing()) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    callback.onPreviewFrame(CameraFrames.frame(size.width, size.height), camera);
                }
                if (repeating) {
                    handFrame(callback, true);
                }
            }, 100);
        }
    }
}
