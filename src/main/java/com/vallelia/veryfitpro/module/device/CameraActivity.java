package com.vallelia.veryfitpro.module.device;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseDeviceControlAppCallBack;
import com.vallelia.veryfitpro.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The remote camera screen: the back camera's preview, and a photo of the latest preview frame,
 * saved as a JPEG in the pictures folder, on the shutter button or the band's key. Opened from the
 * device tab (isSendCmd absent, so true) or when the band asks for the camera (isSendCmd false).
 * With isSendCmd the band is told to enter camera mode on opening and to leave it on closing.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private boolean isSendCmd;
    Camera camera;
    private Camera.Size frameSize;
    private byte[] frame;

    private final DeviceControlAppCallBack.ICallBack shutterKey = new BaseDeviceControlAppCallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
            if (eventType == DeviceControlAppCallBack.DeviceControlEventType.TAKE_PHOTO) {
                takePhoto();
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_camera;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.camera);
        isSendCmd = getIntent().getBooleanExtra("isSendCmd", true);
        if (isSendCmd) {
            BLEManager.enterCameraMode();
        }
        BLEManager.registerDeviceControlAppCallBack(shutterKey);
        ((SurfaceView) findViewById(R.id.sv_camera)).getHolder().addCallback(this);
        findViewById(R.id.btn_shutter).setOnClickListener(v -> takePhoto());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // The sensor is landscape; a portrait screen shows it turned.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            }
            frameSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            DebugLog.e("camera not opened: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        frame = data;
    }

    /** The latest preview frame as a JPEG in the pictures folder; nothing before the first frame. */
    void takePhoto() {
        if (frame == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, new SimpleDateFormat("'IMG_'yyyyMMdd_HHmmss_SSS'.jpg'", Locale.US).format(new Date()));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            toBitmap(frame, frameSize.width, frameSize.height).compress(Bitmap.CompressFormat.JPEG, 90, out);
            DebugLog.d("photo saved: " + file);
        } catch (IOException e) {
            DebugLog.e("photo not saved: " + e);
        }
    }

    /** An NV21 preview frame (luminance, then interleaved V and U per 2x2 block) in colour. */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int uv = width * height + (y / 2) * width + (x & ~1);
                int lum = nv21[y * width + x] & 0xff;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                argb[y * width + x] = Color.rgb(clamp(lum + 1.402 * v), clamp(lum - 0.344 * u - 0.714 * v), clamp(lum + 1.772 * u));
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BLEManager.unregisterDeviceControlAppCallBack(shutterKey);
        releaseCamera();
        if (isSendCmd) {
            BLEManager.exitCameraMode();
        }
    }
}
