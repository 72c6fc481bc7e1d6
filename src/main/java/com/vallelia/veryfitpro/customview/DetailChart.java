package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * One page of the detail charts: the period's title over one bar per day (week, month) or per
 * month (year).
 */
public class DetailChart extends ValueBarsView {
    private PageData pageData;

    public DetailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
        setValues(pageData == null ? null : pageData.values, null);
    }

    public PageData getPageData() {
        return pageData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageData != null && pageData.title != null) {
            canvas.drawText(pageData.title, paint.getTextSize() / 2, paint.getTextSize() * 1.5f, paint);
        }
    }

    /**
     * The values of one period: one per day (week, month) or per month (year).
     */
    public static class PageData {
        public String title;
        public float[] values;

        public PageData(String title, float[] values) {
            this.title = title;
            this.values = values;
        }
    }
}
