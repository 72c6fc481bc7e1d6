package com.vallelia.veryfitpro.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vallelia.veryfitpro.R;

import java.util.List;

/**
 * Day picker under the summary's date: the days' values of the shown type as a point line, and a
 * button that goes to the picked day.
 */
public class MainPopWindow extends PopupWindow {
    private PointLineView pointLineView;
    private View goToDayView;

    public MainPopWindow(Activity activity, PointLineView.onDateScrolling onDateScrolling) {
        super(View.inflate(activity, R.layout.popwindow_main_date, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        pointLineView = getContentView().findViewById(R.id.pop_point_line);
        pointLineView.setOnDateScrolling(onDateScrolling);
        goToDayView = getContentView().findViewById(R.id.pop_go_to_day);
    }

    public void setGoToTheDayOnClicKListener(View.OnClickListener listener) {
        goToDayView.setOnClickListener(listener);
    }

    /**
     * @param type   1 activity, 2 sleep, 3 heart rate
     * @param values one value per day, index 0 being today
     * @param index  the day shown now
     */
    public void setDatas(int type, List<Integer> values, int index) {
        pointLineView.setDatas(values, index);
    }
}
