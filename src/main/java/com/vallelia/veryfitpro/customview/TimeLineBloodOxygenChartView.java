/*
 * Turns a DataMode's blood-oxygen items into one bar per measurement, drawn by the shared bar code
 * in the oxygen colour.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.BloodOxygen;

import java.util.List;

/**
 * The night's blood-oxygen measurements as bars.
 */
public class TimeLineBloodOxygenChartView extends ValueBarsView {

    public TimeLineBloodOxygenChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.home_oxygen_color));
    }

    public void initDatas(DataMode dataMode) {
        // A null item list gives an empty chart; dataMode itself must not be null.
        List<BloodOxygen.ItemBean> items = dataMode.items;
        float[] values = new float[items == null ? 0 : items.size()];
        for (int i = 0; i < values.length; i++) {
            // Bars scale from zero to the largest reading, so readings of 95 and 98 draw at about
            // 97% and full height.
            values[i] = items.get(i).value;
        }
        setValues(values, null);
    }

    /**
     * A plain holder filled through setters before initDatas is called; only items is read here.
     */
    public static class DataMode {
        private String startTime;
        private String endTime;
        private List<BloodOxygen.ItemBean> items;

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setItems(List<BloodOxygen.ItemBean> items) {
            this.items = items;
        }
    }
}
