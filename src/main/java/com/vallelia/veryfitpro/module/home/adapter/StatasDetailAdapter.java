/*
 * Feeds a ViewPager a short list of page views spread over a fixed count of 200 positions, so
 * swiping appears to loop through the same few pages. instantiateItem maps each position onto a
 * list entry by modulo and moves that one view object into the pager. destroyItem leaves pages in
 * place. notifyDataSetChanged arms a countdown so the next getItemPosition calls report pages as
 * gone, which makes the pager rebuild them.
 */
package com.vallelia.veryfitpro.module.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.id.app.comm.lib.log.LogUtil;

import java.util.List;

public class StatasDetailAdapter<T extends View> extends PagerAdapter {

    /**
     * Number of pager positions, 0 to 199, whatever the size of the list.
     */
    public static final int MAX_COUNT = 200;

    private List<T> list;
    /**
     * How many more getItemPosition calls answer POSITION_NONE; notifyDataSetChanged sets it to
     * 200.
     */
    private int mChildCount = 0;


    /**
     * 构造方法
     *
     * @param list 循环显示的页面视图
     */
    public StatasDetailAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        //viewpager的个数返回一个较大的值 返回列表长度无法返回
        return MAX_COUNT;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call, because the refresh it starts calls getItemPosition for each
        // live page and must already see the countdown.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        //解决 viewpager刷新问题
        if ( mChildCount > 0) {
            // Each call uses up one; after 200 answers the default result from PagerAdapter
            // applies again.
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        //判断instantiateItem(ViewGroup container, int)函数所返回来的Key与一个页面视图是否是 同一个 关联的
        return view == o;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Leaves the view attached; instantiateItem detaches it from any parent before reusing it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁，形成无限
    }


    /**
     * 在划到那个view的时候才去添加view到viewpager里
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //viewpager的个数多，自己的可用的View个数有限
        int index = position % list.size();
        LogUtil.d("position:" + position + " index=" + index);
        // Example: with 3 views, position 7 gives 7 % 3 = 1, so list entry 1 is shown at that
        // position.
        View view = list.get(index);
        //判断，如果当前的view已经被使用加入到了其它父布局中,
        // 就把他从父布局中移除
        ViewGroup parent = (ViewGroup) view.getParent();
        // One view object serves many positions, so it may still sit in a parent; addView throws
        // IllegalStateException for a view that already has a parent, so it is removed first.
        if (parent != null) {
            parent.removeView(view);
        }
        //把view添加到viewpager中(就是所选条目的布局)
        container.addView(view, 0);

        // The view itself is the key that isViewFromObject compares by identity.
        return view;
    }
}
