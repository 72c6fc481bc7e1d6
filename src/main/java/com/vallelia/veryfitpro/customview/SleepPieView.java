/*
 * Draws a stroked ring behind the view's text, in one of two modes. In sleep mode it draws three
 * consecutive arcs sized by deep, light and awake minutes; in oxygen mode, one arc for the average
 * as a percentage. setDatas stores the numbers and writes the text for the mode in force at that
 * moment. A toogle call therefore changes the text only at the next setDatas call.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;

/**
 * The night's sleep as a ring split into deep, light and awake minutes with the total as text, or
 * the average blood oxygen when toggled to oxygen.
 */
public class SleepPieView extends TextView {
    private int deep, light, awake, avgOxygen;
    private boolean isShowSleep = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDatas(ProHealthSleep sleep, int avgOxygen) {
        this.avgOxygen = avgOxygen;
        int total = sleep == null ? 0 : sleep.getTotalSleepMinutes();
        deep = sleep == null ? 0 : sleep.getDeepSleepMinutes();
        light = sleep == null ? 0 : sleep.getLightSleepMinutes();
        // Awake is what the total leaves after deep and light, floored at 0. Total 480, deep 120
        // and light 300 give awake 60, and the text shows 8 h 0 min.
        awake = Math.max(0, total - deep - light);
        if (isShowSleep) {
            setText(getContext().getString(R.string.home_sleep_total, total / 60, total % 60));
        } else {
            setText(getContext().getString(R.string.home_oxygen_avg, avgOxygen));
        }
        invalidate();
    }

    public void toogle(boolean isShowSleep) {
        this.isShowSleep = isShowSleep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 8;
        paint.setStrokeWidth(stroke);
        // The radius keeps a full stroke width inside the smaller side, and a view too small for
        // that draws no ring.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (r > 0) {
            RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            if (isShowSleep) {
                float total = deep + light + awake;
                float start = -90;
                int[] parts = {deep, light, awake};
                int[] colors = {R.color.sleep_deep_color, R.color.sleep_less_color, R.color.sleep_awake_color};
                // Arcs run clockwise from the top. With 120, 300 and 60 minutes out of 480 the
                // sweeps are 90, 225 and 45 degrees, and a zero total skips drawing.
                for (int i = 0; total > 0 && i < parts.length; i++) {
                    paint.setColor(getResources().getColor(colors[i]));
                    canvas.drawArc(oval, start, parts[i] * 360 / total, false, paint);
                    start += parts[i] * 360 / total;
                }
            } else {
                paint.setColor(getResources().getColor(R.color.home_oxygen_color));
                // Each percent is 3.6 degrees, capped at a full circle, so 95 becomes 342 degrees.
                canvas.drawArc(oval, -90, Math.min(100, avgOxygen) * 3.6f, false, paint);
            }
        }
        // The parent draws last, so the text sits on top of the ring.
        super.onDraw(canvas);
    }
}
