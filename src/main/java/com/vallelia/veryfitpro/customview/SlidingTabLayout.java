/*
 * Rebuilds one equal-width text tab per list entry each time a pager is attached. A tap moves the
 * pager to that tab's page, and the tab colours follow every page change.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.module.detail.TabBean;

import java.util.List;

/**
 * Row of tab titles over a pager: a tap shows that page, the shown page's title is highlighted.
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager, FragmentManager fragmentManager, List<TabBean> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(list.get(i).title);
            // The loop counter is copied into a final local for the click lambda, so each tab
            // keeps its own position.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // This colours the tabs for the page already shown, since the listener only fires on later
        // page changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        // Child index equals page index because tabs are added in list order; a position past the
        // last tab leaves every tab in the unselected colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.bcv_sel_color : R.color.bcv_unsel_color));
        }
    }
}
