package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's heart-rate measurements as a line coloured by zone; a tap reports to the click
 * listener.
 */
public class HeartBarChart extends HistroyRecordHrChartView {
    public interface TouchOrClickListener {
        void doClick();
    }

    public HeartBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param startTime minute of the day of the first measurement; each item's offsetMinute is
     *                  the minutes after the one before
     */
    public void setDatas(HeartRateInterval interval, List<ProHealthHeartRateItem> items, int startTime, boolean isToday) {
        List<TimeLineHeartRateItem> points = new ArrayList<>();
        int minute = startTime;
        if (items != null) {
            for (ProHealthHeartRateItem item : items) {
                minute += item.getOffsetMinute();
                points.add(new TimeLineHeartRateItem(minute * 60, item.getHeartRaveValue()));
            }
        }
        DataMode dataMode = new DataMode();
        dataMode.setItems(points);
        initDatas(dataMode, true);
    }

    public void doClick(TouchOrClickListener listener) {
        setOnClickListener(v -> listener.doClick());
    }
}
