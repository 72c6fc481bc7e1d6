/*
 * Supplies the bottom pager from a list of TabBean: each position returns that tab's fragment,
 * built in advance, and uses its title as the tab label.
 */
package com.vallelia.veryfitpro.module.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vallelia.veryfitpro.module.detail.TabBean;

import java.util.List;

/**
 * Pages of the detail screen's bottom pager, one fragment per tab.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<TabBean> list;

    public MyPagerAdapter(List<TabBean> list, FragmentManager fm) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment is attached yet for that
        // position.
        return list.get(position).fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }
}
