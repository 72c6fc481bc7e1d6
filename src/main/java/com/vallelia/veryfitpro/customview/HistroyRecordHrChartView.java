/*
 * Draws a heart-rate line chart whose segments are coloured by heart-rate zone. A caller passes a
 * DataMode to initDatas, which stores it, may replace the zone thresholds and schedules a redraw.
 * Each onDraw recomputes the margins from the label text, then paints the background, four
 * labelled grid lines at the thresholds and an optional Y axis. drawHrLine then joins consecutive
 * samples, splitting each segment where it crosses a threshold so that each piece takes that
 * band's colour. Zero readings are bridged, not drawn.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.ViewUtil;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.util.Util;

import java.util.List;

/**
 * 心率分段图表
 */
public class HistroyRecordHrChartView extends View {

    /**
     * 默认 上下左右 为30
     */
    private float left = 30;//以Y轴距离左边为标准
    private float top = 30;//以Y轴为标准
    private float right = 30;
    private float bottom = 30;
    private float chartWidth;
    private float chartHeight;
    private int w, h;
    private Paint mPaint;
    private Paint hrPaint;
    private boolean isDrawY = true;
    private int bgColor, textColor, timeColor, hrColor;
    private float textSize, timeSize, hrSize;
    private boolean isHaveDraw = false;//是否已经画过了

    /**
     * valueY holds the band boundaries: band j runs from valueY[j-1] to valueY[j] and is painted
     * colors[j]. Indexes 1 to 4 can be replaced by initDatas, while the vertical scale always
     * spans MIN_VALUE to MAX_VALUE.
     */
    private int MAX_VALUE = 225;
    private int MIN_VALUE = 30;
    private float[] valueY = {MIN_VALUE, 60, 90, 120, MAX_VALUE, MAX_VALUE};
    private int[] colors = {0xffffde65, 0xffffcc66, 0xfffaaa53, 0xfff78138, 0xfff4643c, 0xffff692e};

    /**
     * Pixels per bpm, for example a 390 px chart height over the 195 bpm range gives 2 px per bpm.
     */
    float chartYSpace;//y轴中 每个心率值的高度
    float maxTextWidth, maxTextHeight;

    public HistroyRecordHrChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SportTypeHrChartView);
        bgColor = ta.getColor(R.styleable.SportTypeHrChartView_HistroyRecordHrBgColor, 0);
        textColor = ta.getColor(R.styleable.SportTypeHrChartView_HistroyRecordHrTextColor, 0);
        timeColor = ta.getColor(R.styleable.SportTypeHrChartView_HistroyRecordHrTimeColor, 0);
        hrColor = ta.getColor(R.styleable.SportTypeHrChartView_HistroyRecordHrColor, 0);
        textSize = ta.getDimension(R.styleable.SportTypeHrChartView_HistroyRecordHrTextSize, 16);
        timeSize = ta.getDimension(R.styleable.SportTypeHrChartView_HistroyRecordHrTimeSize, 16);
        hrSize = ta.getDimension(R.styleable.SportTypeHrChartView_HistroyRecordHrSize, 16);
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        hrPaint = new Paint();
        hrPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These full-size values only hold until initData subtracts the margins before drawing.
        chartWidth = w;
        chartHeight = h;
        this.w = w;
        this.h = h;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPaint.setTextSize(textSize);
        //计算左右上下的边距距离
        maxTextWidth = getMaxValueWidth(valueY[1] + "", valueY[2] + "", valueY[3] + "", valueY[4] + "", mPaint);
        maxTextHeight = ViewUtil.getTextRectHeight(mPaint, valueY[1] + "");
        // The margins follow the widest label, for example a 30 px label plus a 30 px gap gives
        // left 60, top 30, bottom 40 and right 0.
        left = maxTextWidth + ScreenUtil.dip2px(10);
        top = left / 2;
        right = 0;
        bottom = 2 * left / 3;
        chartWidth = w - left - right;
        chartHeight = h - top - bottom;
        chartYSpace = chartHeight / (MAX_VALUE - MIN_VALUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //数据
        if (null == dataMode) return;

        // This runs on every draw because initDatas may have changed the thresholds, and with them
        // the label widths.
        initData();
        //背景
        mPaint.setColor(bgColor);
        canvas.drawRect(left, top, left + chartWidth, top + chartHeight, mPaint);

        //画y轴的数据
        mPaint.setColor(textColor);
        float x = left / 2;
        // Converts a bpm value to a screen y, for example 90 bpm with top 30, height 390 and 2 px
        // per bpm gives 30 + 390 - 120 = 300.
        float y = top + (chartHeight - chartYSpace * (valueY[1] - MIN_VALUE));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline down by half the text height centres the label on its grid line.
        canvas.drawText(String.valueOf((int) valueY[1]), x, y + maxTextHeight / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        ViewUtil.drawLine(canvas, left, y, ScreenUtil.dp2px(5), left * 3 / 2 + chartWidth, mPaint);

        y = top + (chartHeight - chartYSpace * (valueY[2] - MIN_VALUE));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) valueY[2]), x, y + maxTextHeight / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        ViewUtil.drawLine(canvas, left, y, ScreenUtil.dp2px(5), left * 3 / 2 + chartWidth, mPaint);

        y = top + (chartHeight - chartYSpace * (valueY[3] - MIN_VALUE));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) valueY[3]), x, y + maxTextHeight / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        ViewUtil.drawLine(canvas, left, y, ScreenUtil.dp2px(5), left * 3 / 2 + chartWidth, mPaint);

        y = top + (chartHeight - chartYSpace * (valueY[4] - MIN_VALUE));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) valueY[4]), x, y + maxTextHeight / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        ViewUtil.drawLine(canvas, left, y, ScreenUtil.dp2px(5), left * 3 / 2 + chartWidth, mPaint);

        //画Y轴
        if (isDrawY) {
            mPaint.setColor(textColor);
            // The axis starts at y 0 rather than at top, so it also runs through the top margin.
            canvas.drawLine(left, 0, left, top + chartHeight, mPaint);
        }
        // 画线
        drawHrLine(canvas, dataMode.getItems());
    }

    /**
     * This pending point is the last nonzero sample seen before one or more zero readings, and the
     * next nonzero sample is joined to it.
     */
    private float tempY1 = 0;//上一个点的心率值
    private float tempX1 = 0;//上一个点的时间值

    /**
     * 画分段线条
     */
    private void drawHrLine(Canvas canvas, List<TimeLineHeartRateItem> lineHeartRateItems) {
        hrPaint.setStrokeWidth(7);
        hrPaint.setTextAlign(Paint.Align.LEFT);
        if (null == lineHeartRateItems || lineHeartRateItems.size() == 0) return;
        //点与点之间的距离
        chartWidthSpan = chartWidth / lineHeartRateItems.get(lineHeartRateItems.size() - 1).getHrTime();//x轴的长度，除以总时间，即每秒间占像素；
        chartHeightSpan = chartHeight / (MAX_VALUE - MIN_VALUE);//y轴的长度，除以总心率值，即每个心率值占的像素；
        float startX = left;
        float startY = top + chartHeight;
        // Each draw starts with no pending point; one left by the last draw's trailing zeros is
        // dropped.
        tempY1 = 0;
        tempX1 = 0;
        for (int i = 0; i < lineHeartRateItems.size(); i++) {
            // Item 0 is only ever used as the starting point of the first segment.
            if (i == 0) continue;//第一个点不画
            //查找上一个点与下一个占当前threshold的区间。
            float y2 = tempY1;
            float x2 = tempX1;
            // With no pending point, the segment starts at the previous sample.
            if (tempY1 == 0) {//(i-1)
                x2 = lineHeartRateItems.get(i - 1).getHrTime();
                y2 = lineHeartRateItems.get(i - 1).getHrValue();
            }
            float x = lineHeartRateItems.get(i).getHrTime();
            float y = lineHeartRateItems.get(i).getHrValue();
            // If either end reads zero, nothing is drawn and the nonzero end is kept as the
            // pending point. For example, the values 80, 0, 0, 95 produce a single segment from 80
            // to 95.
            if (y2 == 0 || y == 0) {
                if (y2 != 0) {
                    tempY1 = y2;
                    tempX1 = x2;
                } else if (y != 0) {
                    tempY1 = y;
                    tempX1 = x;
                }
                continue;
            }
            // Once a real segment is drawn, the pending point is cleared.
            tempY1 = 0;
            tempX1 = 0;
            // Bands are walked from the bottom up. For example, with thresholds 60, 90 and 120, a
            // rise from 80 to 100 finds its crossing at 90 when j is 2. That first piece is drawn
            // in colors[2] and the start moves to the crossing. When j is 3, the third branch
            // draws the rest, from 90 to 100, in colors[3].
            for (int j = 1; j < valueY.length; j++) {
                if (y2 <= valueY[j] && y >= valueY[j]) {//threshold在区间内 且正向
                    float threshold = valueY[j];
                    float threshold_x = x2;
                    // A flat segment lying on the threshold skips the interpolation, which would
                    // otherwise divide by zero.
                    if (y2 == y) {
                        threshold_x = x2;
                    } else {
                        // Linear interpolation gives the time at which the segment reaches the
                        // threshold, for example halfway in time when going from 80 to 100 across
                        // 90.
                        threshold_x = (threshold - y2) * (x - x2) / (y - y2) + x2;
                    }
                    hrPaint.setColor(colors[j]);//begin
                    canvas.drawLine(startX + chartWidthSpan * x2, startY - chartHeightSpan * (y2 - MIN_VALUE), startX + chartWidthSpan * threshold_x, startY - chartHeightSpan * (threshold - MIN_VALUE), hrPaint);
                    y2 = threshold;
                    x2 = threshold_x;
                } else if (y2 > valueY[j] && y < valueY[j]) {//threshold在区间内 且逆向
                    float threshold = valueY[j];
                    float threshold_x = (y2 - threshold) * (x - x2) / (y2 - y) + x2;
                    hrPaint.setColor(colors[j]);//begin
                    canvas.drawLine(startX + chartWidthSpan * x, startY - chartHeightSpan * (y - MIN_VALUE), startX + chartWidthSpan * threshold_x, startY - chartHeightSpan * (threshold - MIN_VALUE), hrPaint);
                    y = threshold;
                    x = threshold_x;
                } else if ((y2 <= valueY[j] && y <= valueY[j]) && (y2 >= valueY[j - 1] && y >= valueY[j - 1])) {//threshold不在区间内
                    //满足当前画的threshold
                    hrPaint.setColor(colors[j]);
                    canvas.drawLine(startX + chartWidthSpan * x2, startY - chartHeightSpan * (y2 - MIN_VALUE), startX + chartWidthSpan * x, startY - chartHeightSpan * (y - MIN_VALUE), hrPaint);
                }
            }
        }
    }

    /**
     * 获取最大文本的宽
     *
     * @return
     */
    private float getMaxValueWidth(String v1, String v2, String v3, String v4, Paint paint) {
        // Returns the largest measured width of the four label strings. The caller uses it to size
        // the left margin.
        float w1 = ViewUtil.getTextRectWidth(paint, v1);
        float w2 = ViewUtil.getTextRectWidth(paint, v2);
        float w3 = ViewUtil.getTextRectWidth(paint, v3);
        float w4 = ViewUtil.getTextRectWidth(paint, v4);
        float max = Math.max(w1, w2);
        max = Math.max(max, w3);
        max = Math.max(max, w4);
        return max;
    }

    private float chartWidthSpan;
    private float chartHeightSpan;

    /**
     * 设置数据
     *
     * @param dataMode 数据
     */
    public void initDatas(DataMode dataMode, boolean isDrawY) {
        // The flag isDrawY decides whether onDraw paints the vertical axis.
        this.dataMode = dataMode;
        this.isDrawY = isDrawY;
        // A non-null interval only triggers the update. The threshold values themselves come from
        // Util.getHeartRateInterval().
        if (null != dataMode.getInterval()) {
            HeartRateInterval intervals = Util.getHeartRateInterval();
            valueY[1] = intervals.getBurnFatThreshold();
            valueY[2] = intervals.getAerobicThreshold();
            valueY[3] = intervals.getLimintThreshold();
            valueY[4] = intervals.getUserMaxHR();
        }
        // postInvalidate schedules the redraw and can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    /**
     * Until initDatas sets this, onDraw returns without drawing anything.
     */
    private DataMode dataMode;

    /**
     * Holds the inputs for one chart: the samples that are drawn and the interval whose presence
     * switches the thresholds.
     */
    public static class DataMode {

        private String startTime;
        private String endTime;

        private List<TimeLineHeartRateItem> items;
        private ProHealthHeartRate interval;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<TimeLineHeartRateItem> getItems() {
            return items;
        }

        public void setItems(List<TimeLineHeartRateItem> items) {
            this.items = items;
        }

        public ProHealthHeartRate getInterval() {
            return interval;
        }

        public void setInterval(ProHealthHeartRate interval) {
            this.interval = interval;
        }

        @Override
        public String toString() {
            return "DataMode{" +
                    "startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", items=" + items +
                    ", interval=" + interval +
                    '}';
        }
    }

}
