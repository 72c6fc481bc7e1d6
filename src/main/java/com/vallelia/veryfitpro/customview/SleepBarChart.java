/*
 * Turns a night's sleep items into one bar per item and passes them to the shared bar drawing.
 * Each bar's height and colour both come from the item's phase.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;

import java.util.List;

/**
 * The night's sleep phases in order: awake low, light higher, deep highest, in the phase colours.
 */
public class SleepBarChart extends ValueBarsView {

    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(ProHealthSleep sleep, List<ProHealthSleepItem> items) {
        int n = items == null ? 0 : items.size();
        float[] levels = new float[n];
        int[] colors = new int[n];
        int[] res = {R.color.sleep_awake_color, R.color.sleep_less_color, R.color.sleep_deep_color};
        for (int i = 0; i < n; i++) {
            // Band phases: 1 awake, 2 light, 3 deep.
            int status = Math.max(1, Math.min(3, items.get(i).getSleepStatus()));
            levels[i] = status;
            colors[i] = getResources().getColor(res[status - 1]);
        }
        setValues(levels, colors);
    }
}
