/*
 * Holds a list of per-day values and the index of the selected day; setDatas replaces both and
 * redraws. The width is split into equal slots, one per value, counted from the right edge.
 * Drawing and touch both map between slot and index with the same slot width. Point heights scale
 * each value against the largest one.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallelia.veryfitpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One point per day, today at the right end and earlier days to its left, joined by a line. A tap
 * selects the day under it and reports its index (0 = today) to the listener.
 */
public class PointLineView extends View {
    public interface onDateScrolling {
        void onScrolling(int pos);
    }

    private List<Integer> values = new ArrayList<>();
    private int selectIndex;
    private onDateScrolling listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.bcv_sel_color));
    }

    public void setOnDateScrolling(onDateScrolling listener) {
        this.listener = listener;
    }

    public void setDatas(List<Integer> values, int selectIndex) {
        this.values = values == null ? new ArrayList<>() : values;
        this.selectIndex = selectIndex;
        invalidate();
    }

    private float slot() {
        // Using at least 1 avoids division by zero when the list is empty.
        return getWidth() / (float) Math.max(1, values.size());
    }

    private float xOf(int index) {
        // Gives the centre of a slot counted from the right; with width 300 and 3 values, index 0
        // is at 250 and index 2 at 50.
        return getWidth() - slot() * (index + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !values.isEmpty()) {
            // This is the inverse of xOf: the distance from the right edge divided by the slot
            // width, then clamped. A lift at x 120 with width 300 and 3 values selects index 1.
            // Only the lift of a finger counts, and the view consumes every event.
            int index = (int) ((getWidth() - event.getX()) / slot());
            selectIndex = Math.max(0, Math.min(values.size() - 1, index));
            invalidate();
            if (listener != null) {
                listener.onScrolling(selectIndex);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting at 1 keeps the division safe for an empty or all-zero list, and negative values
        // never raise it.
        int max = 1;
        for (int v : values) {
            max = Math.max(max, v);
        }
        float r = getResources().getDisplayMetrics().density * 3;
        // A 2r margin is left above and below so the enlarged selected point, radius 2r, is not
        // cut off.
        float h = getHeight() - 4 * r;
        for (int i = 0; i < values.size(); i++) {
            float x = xOf(i);
            float y = 2 * r + h * (1 - values.get(i) / (float) max);
            if (i > 0) {
                canvas.drawLine(x, y, xOf(i - 1), 2 * r + h * (1 - values.get(i - 1) / (float) max), paint);
            }
            canvas.drawCircle(x, y, i == selectIndex ? 2 * r : r, paint);
        }
    }
}
