/*
 * Runs a detail screen: a swipeable chart on top and a pager of tabs below. The bottom tab chooses
 * sport, sleep or heart rate, and the chart_type_iv button steps through week, month and year.
 * LoadDataTask runs on a shared thread pool and refills twelve lists, one per data kind and range,
 * then posts back to the main handler. There updateDatas picks the list for the current pageType
 * and weekMonthYear and pushes it to the chart and to the current bottom fragment. Swipes on the
 * top chart come back through onPageSelected(PageData,int). initData must run before onVisiable,
 * because it creates the task that onVisiable submits.
 */
package com.vallelia.veryfitpro.module.detail;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.customview.DetailChart;
import com.vallelia.veryfitpro.customview.DetailViewPager;
import com.vallelia.veryfitpro.customview.RgSleepOxgen;
import com.vallelia.veryfitpro.customview.SlidingTabLayout;
import com.vallelia.veryfitpro.module.detail.adapter.MyPagerAdapter;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.PageDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DetailFragment extends BaseFragment<DetailPresenterCard> implements DetailViewPager.PageListener {

    @Bind(R.id.chart_container)
    DetailViewPager chartContainer;
    @Bind(R.id.chart_type_tv)
    TextView chartTypeTv;
    @Bind(R.id.bottomViewPager)
    ViewPager mBottomViewPager;
    @Bind(R.id.details_change_item)
    SlidingTabLayout tabLayout;
    @Bind(R.id.rg_sleep_oxgen)
    RgSleepOxgen rg_sleep_oxgen;
    private MyPagerAdapter bottomAdapter;


    /**
     * The pool is static and cached, so every instance shares it; threads are created when needed
     * and reused. LoadDataTask is only used as a Runnable here, so its run executes on a pool
     * thread and Thread.start is never called.
     */
    public static ExecutorService executorService = Executors.newCachedThreadPool();
    private WeekMonthYearEnum weekMonthYear = WeekMonthYearEnum.WEEK;
    private PageTypeEnum pageType = PageTypeEnum.SPORT;
    /**
     * Created once in initData and submitted again on every onVisiable. Its run is synchronized,
     * so a second submission waits for a running load instead of filling the same lists.
     */
    private LoadDataTask task;
    /**
     * Passed as the count to getFirstPageDatas for every list on each load.
     */
    private int firstLoadIndex = 3;//第一次加载数据
    /**
     * Caps the presenter index used for the second load. A WEEK index of 7 passes 4, and an index
     * of 2 passes 2.
     */
    private int secondLoadIndex = 4;//第二次加载数据
    /**
     * Bound to the Looper of the thread that builds the fragment, so updates posted from
     * LoadDataTask run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Empty until onVisiable fills it with two or three tab titles, depending on heart-rate
     * support.
     */
    int[] titleRes = new int[0];
    // 横滑数据
    private CopyOnWriteArrayList<DetailChart.PageData> sportWeekData;
    private CopyOnWriteArrayList<DetailChart.PageData> sportMonthData;
    private CopyOnWriteArrayList<DetailChart.PageData> sportYearData;
    private CopyOnWriteArrayList<DetailChart.PageData> heartWeekData;
    private CopyOnWriteArrayList<DetailChart.PageData> heartMonthData;
    private CopyOnWriteArrayList<DetailChart.PageData> heartYearData;
    private CopyOnWriteArrayList<DetailChart.PageData> sleepWeekData;
    private CopyOnWriteArrayList<DetailChart.PageData> sleepMonthData;
    private CopyOnWriteArrayList<DetailChart.PageData> sleepYearData;

    /**
     * The oxgen lists get only the first load; the second load never extends them.
     */
    private CopyOnWriteArrayList<DetailChart.PageData> oxgenWeekData;
    private CopyOnWriteArrayList<DetailChart.PageData> oxgenMonthData;
    private CopyOnWriteArrayList<DetailChart.PageData> oxgenYeayData;
    /**
     * Caches the last FunctionHelper.isHr result so onVisiable can tell when the tab set must be
     * rebuilt.
     */
    private boolean isHr = true;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initView() {
        isHr = FunctionHelper.isHr ();
        mBottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//底部viewpager页面切换
                // Positions follow the titleRes order in onVisiable: 0 sport, 1 sleep, 2 heart
                // rate. Position 2 exists only when heart rate is supported.
                switch (position) {
                    case 0:
                        pageType = PageTypeEnum.SPORT;
                        setBaiduStat("F1", "活动详情");
                        break;
                    case 1:
                        pageType = PageTypeEnum.SLEEP;
                        setBaiduStat("F3", "睡眠详情");
                        break;
                    case 2:
                        pageType = PageTypeEnum.HEARTRATE;
                        setBaiduStat("F5", "心率详情");
                        break;
                    default:
                        break;
                }
                // Redraws the chart for the newly selected data kind while keeping the current
                // range.
                updateDatas();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        // A single instance is kept and submitted again on each visibility.
        task = new LoadDataTask();
        // Swipes on the top chart call back into onPageSelected(PageData,int) below.
        chartContainer.setListener(this);//顶部viewpager滑动监听

    }

    @Override
    protected void onVisiable() {
        super.onVisiable();
        // A reload starts on every visibility, even when the tabs are left as they are.
        executorService.execute(task);
        // Tabs are built on the first visibility and rebuilt only when heart-rate support has
        // changed since the last build.
        if (isHr == FunctionHelper.isHr () && bottomAdapter != null) {
            return;
        }

        isHr = FunctionHelper.isHr ();
        //底部viewpager数据
        ArrayList<TabBean> list = new ArrayList<>();
        // Existing child fragments are reused only when their count matches the new tab count. For
        // example, three existing fragments and two titles take the else branch and create new
        // DetailBottomFragments.
        List<Fragment> fragments = getChildFragmentManager ().getFragments ();
        if(FunctionHelper.isHr ()){
            titleRes = new int[]{R.string.activity_title_str, R.string.sleep_title_str, R.string.heart_title_str};
        }else {
            titleRes = new int[]{R.string.activity_title_str, R.string.sleep_title_str};
        }
        for (int i = 0; i < titleRes.length; i++) {
            if (fragments != null && fragments.size() == titleRes.length) {
                list.add(new TabBean(getString(titleRes[i]), fragments.get(i)));
            } else {
                list.add(new TabBean(getString(titleRes[i]), new DetailBottomFragment()));
            }
        }

        bottomAdapter = new MyPagerAdapter(list, getChildFragmentManager());
        mBottomViewPager.setAdapter(bottomAdapter);
        // Keeps every tab page alive, so updates reach pages that are not on screen.
        mBottomViewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(mBottomViewPager, getChildFragmentManager(), list);

        // If the heart tab was removed while it was selected, the screen falls back to sport and
        // the first page.
        if(!isHr && pageType == PageTypeEnum.HEARTRATE){
            pageType = PageTypeEnum.SPORT;
            mBottomViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.chart_type_iv)
    public void onViewClicked(View view) {
        // Steps WEEK to MONTH to YEAR and back to WEEK, updating the label at each step.
        if (view.getId() == R.id.chart_type_iv) {//更改切换数据类型
            switch (weekMonthYear) {
                case WEEK:
                    weekMonthYear = WeekMonthYearEnum.MONTH;
                    chartTypeTv.setText(R.string.chart_type_month_str);
                    setBaiduStat("F2", "日历1");
                    break;
                case MONTH:
                    weekMonthYear = WeekMonthYearEnum.YEAR;
                    chartTypeTv.setText(R.string.chart_type_year_str);
                    setBaiduStat("F4", "日历2");
                    break;
                case YEAR:
                    weekMonthYear = WeekMonthYearEnum.WEEK;
                    chartTypeTv.setText(R.string.chart_type_week_str);
                    setBaiduStat("F6", "日历3");
                    break;
                default:
                    break;
            }
        }
        // Runs even when the id does not match, so any call redraws with the current state.
        updateDatas();
    }

    /**
     * 更新切换后的数据
     */
    private void updateDatas() {
        // Hides the sleep/oxygen selector on every redraw. The null check covers a call made after
        // the views are unbound.
        if(rg_sleep_oxgen != null){
            rg_sleep_oxgen.setVisibility(View.GONE);
        }
        // Chooses the list from the two enums; for example, SLEEP with MONTH shows sleepMonthData.
        switch (pageType) {
            case SPORT:
                switch (weekMonthYear) {
                    case WEEK:
                        chartContainer.setDatas(sportWeekData,weekMonthYear,pageType);
                        break;
                    case MONTH:
                        chartContainer.setDatas(sportMonthData,weekMonthYear,pageType);
                        break;
                    case YEAR:
                        chartContainer.setDatas(sportYearData,weekMonthYear,pageType);
                        break;
                    default:
                        break;
                }
                break;
            case HEARTRATE:
                switch (weekMonthYear) {
                    case WEEK:
                        chartContainer.setDatas(heartWeekData,weekMonthYear,pageType);
                        break;
                    case MONTH:
                        chartContainer.setDatas(heartMonthData,weekMonthYear,pageType);
                        break;
                    case YEAR:
                        chartContainer.setDatas(heartYearData,weekMonthYear,pageType);
                        break;
                    default:
                        break;
                }
                break;
            case SLEEP:
                switch (weekMonthYear) {
                    case WEEK:
                        chartContainer.setDatas(sleepWeekData,weekMonthYear,pageType);
                        break;
                    case MONTH:
                        chartContainer.setDatas(sleepMonthData,weekMonthYear,pageType);
                        break;
                    case YEAR:
                        chartContainer.setDatas(sleepYearData,weekMonthYear,pageType);
                        break;
                    default:
                        break;
                }
                break;
            case OXGEN:
                switch (weekMonthYear) {
                    case WEEK:
                        chartContainer.setDatas(oxgenWeekData,weekMonthYear,pageType);
                        break;
                    case MONTH:
                        chartContainer.setDatas(oxgenMonthData,weekMonthYear,pageType);
                        break;
                    case YEAR:
                        chartContainer.setDatas(oxgenYeayData,weekMonthYear,pageType);
                        break;
                    default:
                        break;
                }
                break;
            default:break;
        }
        // The bottom fragment gets the same kind and range. Its third argument is heartYearData
        // for every page type and range.
        DetailBottomFragment currentFragment = (DetailBottomFragment)bottomAdapter.getItem(mBottomViewPager.getCurrentItem());
        currentFragment.update(weekMonthYear, pageType, heartYearData);
    }

    @Override
    public void onPageSelected(DetailChart.PageData pageData,int index) {
        // When the fragment is detached, getActivity is null and the top-chart page change is
        // dropped.
        if(getActivity() != null){
            DetailBottomFragment currentFragment = (DetailBottomFragment)bottomAdapter.getItem(mBottomViewPager.getCurrentItem());
            currentFragment.updateByTopScroll(pageData);
        }
    }


    /**
     * 去重原则：根据title
     */
    private void addNoRepeat(String tag, CopyOnWriteArrayList<DetailChart.PageData> list) {
        // Null or empty input adds nothing.
        if(list == null || list.size() == 0)return;
        // Each incoming page is added only if no page in the target list has an equal title.
        // Target titles A and B with input B, C, C adds only C, because the second C finds the
        // first. Any tag other than these three adds nothing.
        for (int i = 0; i < list.size(); i++) {
            switch (tag) {
                case "sportWeekData"://运动的集合，如果有一样的，就不添加
                    boolean isExist = false;
                    for (int j = 0; j < sportWeekData.size(); j++) {
                        if(list.get(i).title.equals(sportWeekData.get(j).title)){
                            isExist = true;
                            break;
                        }
                    }
                    if(!isExist){
                        sportWeekData.add(list.get(i));
                    }
                    break;
                case "sleepWeekData"://睡眠的集合
                    boolean isExist1 = false;
                    for (int j = 0; j < sleepWeekData.size(); j++) {
                        if(list.get(i).title.equals(sleepWeekData.get(j).title)){
                            isExist1 = true;
                            break;
                        }
                    }
                    if(!isExist1){
                        sleepWeekData.add(list.get(i));
                    }
                    break;
                case "heartWeekData"://心率的集合
                    boolean isExist2 = false;
                    for (int j = 0; j < heartWeekData.size(); j++) {
                        if(list.get(i).title.equals(heartWeekData.get(j).title)){
                            isExist2 = true;
                            break;
                        }
                    }
                    if(!isExist2){
                        heartWeekData.add(list.get(i));
                    }
                    break;
            }

        }

    }

    /**
     * 数据查询工作线程
     */
    public class LoadDataTask extends Thread {

        @Override
        public synchronized void run() {
            super.run();
            // Each list is replaced one at a time, so the main thread can see a mix of new and old
            // lists until the posted update runs.
            sportWeekData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.SPORT, firstLoadIndex,null);
            sportMonthData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.SPORT, firstLoadIndex,null);
            sportYearData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.SPORT, firstLoadIndex,null);
            sleepWeekData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.SLEEP, firstLoadIndex,null);
            sleepMonthData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.SLEEP, firstLoadIndex,null);
            sleepYearData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.SLEEP, firstLoadIndex,null);
            heartWeekData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.HEARTRATE, firstLoadIndex,null);
            heartMonthData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.HEARTRATE, firstLoadIndex,null);
            heartYearData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.HEARTRATE, firstLoadIndex,null);

            oxgenWeekData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.OXGEN, firstLoadIndex,null);
            oxgenMonthData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.OXGEN, firstLoadIndex,null);
            oxgenYeayData = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.OXGEN, firstLoadIndex,null);

            //二次加载
            if (mPersenter.getIndex(WeekMonthYearEnum.WEEK) > 0 || mPersenter.getIndex(WeekMonthYearEnum.MONTH) > 0 || mPersenter.getIndex(WeekMonthYearEnum.YEAR) > 0) {
                //运动
                addNoRepeat("sportWeekData",PageDataUtil.getMorePageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.SPORT,
                        (mPersenter.getIndex(WeekMonthYearEnum.WEEK) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.WEEK),null));
                // The second load runs only when a WEEK, MONTH or YEAR presenter index is above
                // zero, with each count capped at secondLoadIndex. Week lists go through
                // addNoRepeat, which drops pages whose titles are already present.
                addNoRepeat("sleepWeekData",PageDataUtil.getMorePageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.SLEEP,
                        (mPersenter.getIndex(WeekMonthYearEnum.WEEK) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.WEEK),null));
                addNoRepeat("heartWeekData",PageDataUtil.getMorePageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.HEARTRATE,
                        (mPersenter.getIndex(WeekMonthYearEnum.WEEK) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.WEEK),null));
                // Month and year lists are appended with addAll and are not checked for repeated
                // titles.
                sportMonthData.addAll(PageDataUtil.getMorePageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.SPORT,
                        (mPersenter.getIndex(WeekMonthYearEnum.MONTH) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.MONTH),null));
                sleepMonthData.addAll(PageDataUtil.getMorePageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.SLEEP,
                        (mPersenter.getIndex(WeekMonthYearEnum.MONTH) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.MONTH),null));
                heartMonthData.addAll(PageDataUtil.getMorePageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.HEARTRATE,
                        (mPersenter.getIndex(WeekMonthYearEnum.MONTH) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.MONTH),null));
                sportYearData.addAll(PageDataUtil.getMorePageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.SPORT,
                        (mPersenter.getIndex(WeekMonthYearEnum.YEAR) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.YEAR),null));
                sleepYearData.addAll(PageDataUtil.getMorePageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.SLEEP,
                        (mPersenter.getIndex(WeekMonthYearEnum.YEAR) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.YEAR),null));
                heartYearData.addAll(PageDataUtil.getMorePageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.HEARTRATE,
                        (mPersenter.getIndex(WeekMonthYearEnum.YEAR) > secondLoadIndex) ? secondLoadIndex : mPersenter.getIndex(WeekMonthYearEnum.YEAR),null));
            }
            DebugLog.d("睡眠详情=" + sleepMonthData.toString());
            // Posting moves the redraw onto the handler's thread, where the views can be touched,
            // after every list has been replaced.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateDatas();
                }
            });
        }
    }

}
