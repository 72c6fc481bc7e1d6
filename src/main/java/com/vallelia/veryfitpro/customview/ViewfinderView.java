/*
 * Each draw asks the camera manager for the framing rectangle, covers the rest of the view with
 * the mask colour, then draws the frame's four edges. While the scanning flag is set, every draw
 * also moves a thin laser line down the frame and schedules the next redraw of the frame area.
 * That keeps the line moving without any timer. Nothing is drawn until a camera manager that
 * returns a framing rectangle is set.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;

/**
 * Darkens the camera preview outside the scan frame, outlines the frame and, while scanning,
 * moves a laser line down it.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 80L;
    private static final int LASER_STEP = 8;
    private static final int FRAME_WIDTH = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int laserColor;
    private CameraManager cameraManager;
    private boolean isScaning = true;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        frameColor = getResources().getColor(R.color.viewfinder_frame);
        laserColor = getResources().getColor(R.color.viewfinder_laser);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setScaning(boolean scaning) {
        isScaning = scaning;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // Four strips surround the frame: full width above and below, and left and right only
        // along the frame's height, so they do not overlap.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        // FRAME_WIDTH is in raw pixels, and each edge is drawn inside the frame bounds.
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + FRAME_WIDTH, paint);
        canvas.drawRect(frame.left, frame.bottom - FRAME_WIDTH, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + FRAME_WIDTH, frame.bottom, paint);
        canvas.drawRect(frame.right - FRAME_WIDTH, frame.top, frame.right, frame.bottom, paint);

        if (isScaning) {
            paint.setColor(laserColor);
            int y = frame.top + laserOffset;
            canvas.drawRect(frame.left + FRAME_WIDTH, y, frame.right - FRAME_WIDTH, y + 2, paint);
            // The line advances 8 px per frame and wraps at the frame height. With a 400 px frame
            // it returns to the top after 50 frames, about 4 seconds at 80 ms each.
            laserOffset = (laserOffset + LASER_STEP) % Math.max(1, frame.height());
            // Only the frame area is invalidated; each redraw schedules the next until
            // setScaning(false) stops the loop.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
