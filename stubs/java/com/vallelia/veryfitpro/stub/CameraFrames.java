package com.vallelia.veryfitpro.stub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Stand-in for the phone's camera sensor (a device): what the back camera "sees" is an image file
 * given as input, e.g. a QR code. frame() turns it into an NV21 preview frame of the camera's
 * preview size, the image centred on white and filling half of the shorter side, as a code held
 * in front of the lens. Under Robolectric the frames reach the app through the camera shadow's
 * preview callback.
 */
public final class CameraFrames {
    private static volatile Bitmap image;

    private CameraFrames() {
    }

    /**
     * The image the camera sees from now on; null for an empty (white) view.
     */
    public static void setImage(String path) {
        if (path == null) {
            image = null;
            return;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + path, e);
        }
        if (image == null) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
    }

    /**
     * One NV21 frame: width x height luminance bytes, then neutral chroma.
     */
    public static byte[] frame(int width, int height) {
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        Arrays.fill(data, width * height, data.length, (byte) 128);
        Bitmap seen = image;
        if (seen == null) {
            return data;
        }
        int side = Math.min(width, height) / 2;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int[] pixels = new int[seen.getWidth() * seen.getHeight()];
        seen.getPixels(pixels, 0, seen.getWidth(), 0, 0, seen.getWidth(), seen.getHeight());
        for (int y = 0; y < side; y++) {
            int sy = y * seen.getHeight() / side;
            for (int x = 0; x < side; x++) {
                int argb = pixels[sy * seen.getWidth() + x * seen.getWidth() / side];
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;
                data[(top + y) * width + left + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
        }
        return data;
    }
}
