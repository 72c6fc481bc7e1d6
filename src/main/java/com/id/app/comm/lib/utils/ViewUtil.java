package com.id.app.comm.lib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Measuring lists and text, and drawing dashed lines.
 */
public class ViewUtil {

    /**
     * True when the list's items together are at least maxHeight tall.
     */
    public static boolean getTotalHeightOfListView(ListView listView, Adapter adapter, int maxHeight) {
        return getTotalHeightOfListView(listView, adapter) >= maxHeight;
    }

    /**
     * The height of all the list's items and dividers.
     */
    public static int getTotalHeightOfListView(ListView listView, Adapter adapter) {
        if (adapter == null) {
            return 0;
        }
        int total = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(listView.getWidth(), 0),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        return total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    public static float getTextRectHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public static float getTextRectWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * A horizontal dashed line at y from x to endX, dashes and gaps dashPx long.
     */
    public static void drawLine(Canvas canvas, float x, float y, int dashPx, float endX, Paint paint) {
        int step = Math.max(dashPx, 1);
        for (float start = x; start < endX; start += 2 * step) {
            canvas.drawLine(start, y, Math.min(start + step, endX), y, paint);
        }
    }
}
