/*
 * Pager whose position p shows data page LAST - p, so position LAST shows page 0. On every
 * selection, and after setDatas, showAround fills the chart at that position and its neighbours,
 * then reports the selected page to the PageListener.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.vallelia.veryfitpro.module.detail.PageTypeEnum;
import com.vallelia.veryfitpro.module.detail.WeekMonthYearEnum;
import com.vallelia.veryfitpro.module.home.adapter.StatasDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the detail charts. The last position shows the latest period (page 0 of the data);
 * swiping back shows older ones. Three chart views are reused through StatasDetailAdapter.
 */
public class DetailViewPager extends ViewPager {
    public interface PageListener {
        void onPageSelected(DetailChart.PageData pageData, int index);
    }

    /**
     * Position LAST shows page 0, LAST - 1 shows page 1, and so on.
     */
    private static final int LAST = StatasDetailAdapter.MAX_COUNT - 1;
    /**
     * The chart for position p is p % 3, so the current page and its two neighbours never share a
     * view.
     */
    private final List<DetailChart> charts = new ArrayList<>();
    private List<DetailChart.PageData> datas = new ArrayList<>();
    private PageListener listener;

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 3; i++) {
            charts.add(new DetailChart(context, null));
        }
        setAdapter(new StatasDetailAdapter<>(charts));
        // Starts on the latest period, without animation.
        setCurrentItem(LAST, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showAround(position);
            }
        });
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<DetailChart.PageData> list, WeekMonthYearEnum weekMonthYear, PageTypeEnum pageType) {
        // A null list becomes an empty one, which clears every chart shown.
        datas = list == null ? new ArrayList<>() : list;
        if (getCurrentItem() != LAST) {
            setCurrentItem(LAST, false);
        }
        // Called directly because no page-change event fires when the pager is already at LAST.
        showAround(LAST);
    }

    private void showAround(int position) {
        // Fills the current page and its neighbours so a swipe shows data at once; at LAST this
        // fills positions LAST - 1 and LAST with pages 1 and 0.
        for (int p = Math.max(0, position - 1); p <= Math.min(LAST, position + 1); p++) {
            int index = LAST - p;
            // A position with no page clears its chart with null.
            charts.get(p % charts.size()).setPageData(index < datas.size() ? datas.get(index) : null);
        }
        // The listener is called only when the selected position has a page.
        if (listener != null && LAST - position < datas.size()) {
            listener.onPageSelected(datas.get(LAST - position), LAST - position);
        }
    }

    public DetailChart getCurrentChart() {
        // Uses the same p % 3 mapping as showAround.
        return charts.get(getCurrentItem() % charts.size());
    }
}
