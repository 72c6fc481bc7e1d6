package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportItem;

import java.util.List;

/**
 * The day's steps per time slot as bars.
 */
public class SportBarChart extends ValueBarsView {
    public SportBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.home_sport_color));
    }

    /**
     * The total is shown by the pie; the bars show its parts.
     */
    public void setTotalSteps(int totalSteps) {
    }

    public void initDatas(List<ProHealthSportItem> items, boolean isToday, boolean isAnim, int timeSpace) {
        float[] steps = new float[items == null ? 0 : items.size()];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = items.get(i).getStepCount();
        }
        setValues(steps, null);
    }

    public void startAnimSet() {
        invalidate();
    }
}
