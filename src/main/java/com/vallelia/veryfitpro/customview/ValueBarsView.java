package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the summary and detail charts: draws the values it is given as bars scaled to the
 * largest one, each bar in its own colour when colours are given.
 */
public class ValueBarsView extends View {
    protected float[] values = new float[0];
    protected int[] colors;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF30B0FB);
    }

    protected void setValues(float[] values, int[] colors) {
        this.values = values == null ? new float[0] : values;
        this.colors = colors;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 0;
        for (float v : values) {
            max = Math.max(max, v);
        }
        if (values.length == 0 || max <= 0) {
            return;
        }
        float slot = getWidth() / (float) values.length;
        int color = paint.getColor();
        for (int i = 0; i < values.length; i++) {
            if (colors != null && i < colors.length) {
                paint.setColor(colors[i]);
            }
            float top = getHeight() * (1 - values[i] / max);
            canvas.drawRect(i * slot + slot * 0.1f, top, (i + 1) * slot - slot * 0.1f, getHeight(), paint);
        }
        paint.setColor(color);
    }
}
