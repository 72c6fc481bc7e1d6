/*
 * Shows a summary under the detail chart. update sets the data type and period, updateByTopScroll
 * sets the page the chart has scrolled to, and each then calls show to rebuild the title and the
 * figures. show does nothing until onCreateView has found the views; onCreateView calls it again,
 * so values set earlier appear once the view exists.
 */
package com.vallelia.veryfitpro.module.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.DetailChart;

import java.util.List;

/**
 * Bottom page of the detail screen: the shown type and period, and the total, average (of the days
 * with data) and best value of the page shown in the chart above.
 */
public class DetailBottomFragment extends Fragment {
    private TextView titleTv;
    private TextView summaryTv;
    private WeekMonthYearEnum period = WeekMonthYearEnum.WEEK;
    private PageTypeEnum type = PageTypeEnum.SPORT;
    private DetailChart.PageData pageData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_bottom, container, false);
        titleTv = view.findViewById(R.id.detail_bottom_title);
        summaryTv = view.findViewById(R.id.detail_bottom_summary);
        show();
        return view;
    }

    public void update(WeekMonthYearEnum period, PageTypeEnum type, List<DetailChart.PageData> pages) {
        this.period = period;
        this.type = type;
        show();
    }

    public void updateByTopScroll(DetailChart.PageData pageData) {
        this.pageData = pageData;
        show();
    }

    private void show() {
        if (titleTv == null) {
            return;
        }
        // Both arrays are indexed by ordinal, so they must keep the order of PageTypeEnum (SPORT,
        // SLEEP, HEARTRATE, OXGEN) and WeekMonthYearEnum (WEEK, MONTH, YEAR).
        int[] typeRes = {R.string.activity_title_str, R.string.sleep_title_str, R.string.heart_title_str, R.string.blood_oxygen_avg};
        int[] periodRes = {R.string.chart_type_week_str, R.string.chart_type_month_str, R.string.chart_type_year_str};
        titleTv.setText(getString(typeRes[type.ordinal()]) + " · " + getString(periodRes[period.ordinal()])
                + (pageData == null ? "" : " · " + pageData.title));
        float total = 0;
        float best = 0;
        int days = 0;
        if (pageData != null && pageData.values != null) {
            for (float value : pageData.values) {
                // Zero and negative values count as days without data and are left out of total,
                // average and best.
                if (value > 0) {
                    total += value;
                    best = Math.max(best, value);
                    days++;
                }
            }
        }
        // For example, values {0, 3000, 5000} give total 8000, average round(8000 / 2) = 4000 and
        // best 5000. No page, or no positive value, shows 0, 0, 0.
        summaryTv.setText(getString(R.string.home_detail_summary, String.valueOf(Math.round(total)),
                String.valueOf(days == 0 ? 0 : Math.round(total / days)), String.valueOf(Math.round(best))));
    }
}
