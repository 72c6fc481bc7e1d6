/*
 * Adapts a list of activities to rows, each one a TextView built in code rather than from a layout
 * and filled with a single formatted line. setListDatas replaces the list and refreshes the rows,
 * turning null into an empty list so getCount never fails.
 */
package com.vallelia.veryfitpro.module.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the summary's timeline: each activity of the day with its start time, type, minutes
 * and steps.
 */
public class TimeLineAdapter<T extends ProHealthActivity> extends BaseAdapter {
    private final Activity activity;
    private List<T> list = new ArrayList<>();

    public TimeLineAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListDatas(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<T> getDadaList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only if it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Converts 16 dp to pixels: at density 2 that gives 32 px at the sides and 16 px at the
        // top and bottom.
        int pad = (int) (activity.getResources().getDisplayMetrics().density * 16);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setTextColor(activity.getResources().getColor(R.color.home_text));
        T item = getItem(position);
        // Shows hour:minute, the type name, whole minutes and steps. The duration is divided by 60
        // with truncation, so 150 shows as 2.
        view.setText(String.format(Locale.getDefault(), "%02d:%02d  %s  %d %s  %d",
                item.getHour(), item.getMinute(),
                SportDataHelper.getNameBySportType(item.getType(), activity.getResources()),
                item.getDurations() / 60, activity.getString(R.string.unit_minute_zh), item.getStep()));
        return view;
    }
}
