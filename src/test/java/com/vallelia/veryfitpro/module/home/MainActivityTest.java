/*
 * Drives the home screen MainActivity under Robolectric against FakeBand. It checks pull-to-sync,
 * picking another day, the details week chart, the run tab's menu, band reset handling and the Me
 * tab guide. Tests that need a bound band call bindBand before launch. Records go into a temporary
 * JSON file and reach FakeBand only after launch, so the first screen shows zero steps and only
 * the pull can bring the numbers in. The controller field is shared with tearDown, which destroys
 * whatever activity is still held and switches the band off. Time moves only through idle.
 */
package com.vallelia.veryfitpro.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.customview.DetailChart;
import com.vallelia.veryfitpro.customview.DetailViewPager;
import com.vallelia.veryfitpro.customview.HeartBarChart;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.module.bind.ScanDeviceActivity;
import com.vallelia.veryfitpro.module.bloodpressure.BloodpressureTestReadyActivity;
import com.vallelia.veryfitpro.module.muilsport.SportRunMainActivity;
import com.vallelia.veryfitpro.module.muilsport.SportTypeActivity;
import com.vallelia.veryfitpro.module.weight.WeightAddActivity;
import com.vallelia.veryfitpro.util.CommonQuestionGuideUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The home screen with a bound band stand-in that holds two days of records: yesterday 4321 steps,
 * 400 sleep minutes, heart rate 60/80; today 6543 steps, 440 sleep minutes, heart rate 70/90/110.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tearDown can finish the lifecycle; a test that destroys the activity itself and
     * launches nothing after must set this to null, or tearDown would destroy it twice.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs before each test, so every activity built later starts with location, storage and
     * camera granted and GPS on; a test that needs a refusal revokes it after launch.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        idle(1); // lets ButterKnife's click debouncing re-enable itself
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Switched off last, after the activity is gone, so the next test begins with no band and
        // no binding.
        FakeBand.off();
    }

    /**
     * The main looper is paused under Robolectric, so delayed tasks in the screen run only here:
     * idleFor moves its clock forward by the given seconds and runs every task that falls due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Connects to the band by its own address and name, reads its function table and binds. The
     * three-second idles let connect and bind complete before the next step. The final assert
     * stops the test at once if binding failed, rather than letting it fail later on an unrelated
     * check.
     */
    private void bindBand() {
        FakeBand.on();
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = FakeBand.getMac();
        device.mDeviceName = FakeBand.getName();
        BLEManager.connect(device);
        idle(3);
        BLEManager.getFunctionTables();
        BLEManager.bindWithNoRetry();
        idle(3);
        assertTrue(BLEManager.isBind());
    }

    private void launch() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached; the ten-second idle lets startup work posted with a delay finish before any
        // assertion.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(10);
    }

    /**
     * Builds one record as JSON: the given type, a data object with the date daysAgo days back
     * placed first, and an items array in which every "{" is replaced by "{" plus the same date.
     * So items "{\"stepCount\":4000}" becomes
     * "{\"year\":…,\"month\":…,\"day\":…,\"stepCount\":4000}". This works only while item strings
     * have no nested braces. An empty items string gives an empty array.
     */
    private static String day(int daysAgo, String type, String data, String items) {
        Calendar c = Calendar.getInstance();
        // Adding a negative day count rolls over month and year ends, so on the first of a month
        // daysAgo 1 gives the last day of the month before.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Calendar.MONTH counts from zero, so March comes back as 2 and is written as 3.
        String ymd = "\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + (c.get(Calendar.MONTH) + 1)
                + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH);
        return "{\"type\":\"" + type + "\",\"data\":{" + ymd + "," + data + "},\"items\":["
                + items.replace("{", "{" + ymd + ",") + "]}";
    }

    /**
     * Writes seven records into one JSON array: sport, sleep and heart rate for yesterday and for
     * today, plus one activity record today with no items. The totals the tests check come from
     * here, for example 6543 and 4321 steps, and 440 sleep minutes for today.
     */
    private static File records() throws IOException {
        String json = "[" + day(1, "sport", "\"totalStepCount\":4321,\"totalCalory\":150,\"totalDistance\":3000,\"totalActiveTime\":1800",
                "{\"stepCount\":4000},{\"stepCount\":321}")
                + "," + day(1, "sleep", "\"totalSleepMinutes\":400,\"deepSleepMinutes\":150,\"lightSleepMinutes\":230,\"sleepEndedTimeH\":7",
                "{\"offsetMinute\":200,\"sleepStatus\":2},{\"offsetMinute\":200,\"sleepStatus\":3}")
                + "," + day(1, "heartRate", "\"silentHeart\":55", "{\"offsetMinute\":600,\"heartRaveValue\":60},{\"offsetMinute\":5,\"heartRaveValue\":80}")
                + "," + day(0, "sport", "\"totalStepCount\":6543,\"totalCalory\":250,\"totalDistance\":4500,\"totalActiveTime\":3600",
                "{\"stepCount\":6000},{\"stepCount\":543}")
                + "," + day(0, "sleep", "\"totalSleepMinutes\":440,\"deepSleepMinutes\":160,\"lightSleepMinutes\":250,\"sleepEndedTimeH\":7",
                "{\"offsetMinute\":220,\"sleepStatus\":2},{\"offsetMinute\":220,\"sleepStatus\":3}")
                + "," + day(0, "heartRate", "\"silentHeart\":58",
                "{\"offsetMinute\":600,\"heartRaveValue\":70},{\"offsetMinute\":5,\"heartRaveValue\":90},{\"offsetMinute\":5,\"heartRaveValue\":110}")
                + "," + day(0, "activity", "\"hour\":9,\"minute\":30,\"type\":1,\"step\":1200,\"durations\":900", "")
                + "]";
        // createTempFile picks a fresh name on each call, so a test that calls records twice
        // writes two separate files.
        File file = File.createTempFile("records", ".json");
        try (FileWriter out = new FileWriter(file)) {
            out.write(json);
        }
        return file;
    }

    /**
     * Sends one down, move, up gesture at x = 10, 50 ms apart, all sharing the down time t so the
     * view treats them as one drag of toY − fromY pixels.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * Looks the id up only under the summary fragment's refresh layout, so a view with the same id
     * on another tab is never read.
     */
    private String text(int id) {
        return ((TextView) activity.mainFragment.refreshRelativeLayout.findViewById(id)).getText().toString();
    }

    /** Binds the band without records, opens the home screen, then lets the band hold them and pulls to sync. */
    private void syncTwoDays() throws IOException {
        // Binding and launching while the band holds no records, then asserting zero steps, shows
        // that the numbers checked later can only come from the pull below.
        bindBand();
        launch();
        assertTrue(text(R.id.sport_centerDataPie).startsWith("0 steps"));
        FakeBand.setRecordsFile(records().getPath());
        View header = activity.mainFragment.refreshRelativeLayout;
        // The drag covers at least 100 px; Math.max keeps it that long when the header still has
        // zero height because it was never laid out.
        drag(header, 5, 5 + Math.max(header.getHeight(), 100));
        idle(10);
    }

    @Test
    public void pullToSyncFillsTodaysSummary() throws IOException {
        syncTwoDays();
        // Child 0 of the refresh layout is the status text that reports the sync result.
        assertEquals("Sync complete", ((TextView) activity.mainFragment.refreshRelativeLayout.getChildAt(0)).getText().toString());
        assertTrue(text(R.id.sport_centerDataPie), text(R.id.sport_centerDataPie).startsWith("6543 steps"));
        assertTrue(text(R.id.sport_centerDataPie).contains("Goal 10000"));
        // Today's single activity record gives exactly one timeline row.
        assertEquals(1, activity.mainFragment.timeLineAdapter.getCount());

        activity.findViewById(R.id.btn_sleep).performClick();
        // Today's 440 sleep minutes are 7 × 60 + 20, shown as 7h 20min.
        assertEquals("Slept 7h 20min", text(R.id.sleep_centerDataPie));

        activity.findViewById(R.id.btn_heart_rate).performClick();
        View slots = activity.findViewById(R.id.dataShowView);
        // Slot 0 must carry today's silentHeart of 58; slots 1 and 2 must carry the 90 and 110
        // from today's items.
        assertTrue(((TextView) ((android.view.ViewGroup) slots).getChildAt(0)).getText().toString().contains("58 bpm"));
        assertTrue(((TextView) ((android.view.ViewGroup) slots).getChildAt(1)).getText().toString().contains("90 bpm"));
        assertTrue(((TextView) ((android.view.ViewGroup) slots).getChildAt(2)).getText().toString().contains("110 bpm"));
    }

    @Test
    public void datePickerGoesToThePreviousDay() throws IOException {
        syncTwoDays();
        MainFragment fragment = activity.mainFragment;
        fragment.cbDate.performClick();
        View content = fragment.mainPopWindow.getContentView();
        // The popup's content may never have been laid out; measuring it 600 px wide and at most
        // 400 high, then laying it out, gives the point line a real width for the tap position
        // below.
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, 600, content.getMeasuredHeight());
        }
        View points = content.findViewById(R.id.pop_point_line);
        // one point per day, today at the right end: the second point from the right is yesterday
        float slot = points.getWidth() / (float) MainDataPresenter.DAY_COUNT;
        long t = SystemClock.uptimeMillis();
        // width − 1.5 slots is the middle of the second slot from the right: the last slot spans
        // width − slot to width, the one before spans width − 2·slot to width − slot.
        points.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points.getWidth() - slot * 1.5f, 10, 0));
        // A down and an up at the same time and place count as a tap on that point.
        points.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, points.getWidth() - slot * 1.5f, 10, 0));
        content.findViewById(R.id.pop_go_to_day).performClick();
        idle(1);

        // A new presenter's getSelectDateStr(1) gives the label the date button should show for
        // one day back.
        assertEquals(new MainDataPresenter().getSelectDateStr(1), fragment.cbDate.getText().toString());
        assertTrue(text(R.id.sport_centerDataPie), text(R.id.sport_centerDataPie).startsWith("4321 steps"));
        // The back-to-today link appears while a past day is selected; clicking it must bring back
        // today's 6543 steps.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_back_today).getVisibility());

        activity.findViewById(R.id.ll_back_today).performClick();
        assertTrue(text(R.id.sport_centerDataPie).startsWith("6543 steps"));
    }

    /** Back from the location settings the refresh goes on once; later returns start no sync. */
    @Test
    public void returnFromPermissionSettingsSyncsOnce() throws IOException {
        bindBand();
        launch();
        // the user once refused the system prompt, and has since taken location away in settings
        SPUtils.put("isRequestGpsFailed", true);
        // Revoked after launch, so the screen started with location granted and only the pull
        // meets the refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View header = activity.mainFragment.refreshRelativeLayout;
        drag(header, 5, 5 + Math.max(header.getHeight(), 100));
        idle(1);
        // Clicks the right-hand button of the dialog the pull raised, which leaves for the
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        // Location is granted again before the screen comes back, so the resumed screen finds it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This chain of lifecycle calls replays the user returning to the home screen from another
        // app screen.
        controller.pause().stop().restart().start().resume();
        idle(10);
        assertEquals("Sync complete", ((TextView) activity.mainFragment.refreshRelativeLayout.getChildAt(0)).getText().toString());

        // The band now holds records, so the timeline count of 0 after a second return shows that
        // no sync ran.
        FakeBand.setRecordsFile(records().getPath());
        controller.pause().stop().restart().start().resume();
        idle(10);
        assertEquals(0, activity.mainFragment.timeLineAdapter.getCount()); // the records stay on the band
    }

    /** A day whose last readings are zero draws the same line every time. */
    @Test
    public void heartRateLineIsTheSameOnEveryDraw() {
        // No band is needed here: the chart is fed directly.
        launch();
        HeartBarChart chart = activity.findViewById(R.id.heart_rate_BarChart);
        List<ProHealthHeartRateItem> items = new ArrayList<>();
        // Four readings, five minutes apart, ending in a zero.
        for (int value : new int[]{70, 90, 110, 0}) {
            ProHealthHeartRateItem item = new ProHealthHeartRateItem();
            item.setOffsetMinute(5);
            item.setHeartRaveValue(value);
            items.add(item);
        }
        chart.setDatas(null, items, 600, true);
        List<String> first = lines(chart);
        // Checked so that two empty line lists cannot pass the equality below.
        assertFalse(first.isEmpty());
        // Draws a second time; the lines must match the first draw in count, order and
        // coordinates.
        assertEquals(first, lines(chart));
    }

    /**
     * Draws the view onto a 200 × 100 bitmap through a Canvas that records each drawLine call as
     * "x1,y1 x2,y2" instead of drawing it. Only this drawLine overload is captured; drawLines and
     * paths are not.
     */
    private static List<String> lines(View view) {
        List<String> lines = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                lines.add(x1 + "," + y1 + " " + x2 + "," + y2);
            }
        });
        return lines;
    }

    @Test
    public void detailWeekChartShowsBothDays() throws Exception {
        syncTwoDays();
        ((RadioButton) activity.findViewById(R.id.rb_tab_details)).performClick();
        idle(1);
        DetailViewPager pager = activity.findViewById(R.id.chart_container);
        // Polls at most 50 times: each real 100 ms sleep gives work that is not on the main looper
        // time to run, and idle then runs what it posted back. The loop ends early once page data
        // exists.
        for (int i = 0; i < 50 && pager.getCurrentChart().getPageData() == null; i++) {
            Thread.sleep(100);
            idle(1);
        }
        float sum = 0;
        DetailChart.PageData week = pager.getCurrentChart().getPageData();
        // A week page holds one value per day.
        assertEquals(7, week.values.length);
        for (float v : week.values) {
            sum += v;
        }
        // If the two days' total, 6543 + 4321 = 10864, is not all on this page, the week began
        // today. Yesterday's 4321 is then on the page before, so that page is shown without
        // animation and its values are added.
        if (sum < 6543 + 4321) {
            // the week began today: yesterday is on the page before
            pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            for (float v : pager.getCurrentChart().getPageData().values) {
                sum += v;
            }
        }
        assertEquals(6543 + 4321, sum, 0.1);
        assertTrue(((TextView) activity.findViewById(R.id.chart_type_tv)).getText().toString().equals("Week"));
    }

    @Test
    public void pullWithoutBandAsksToBind() {
        // The band is on but not bound, which is what makes the pull ask for binding.
        FakeBand.on();
        launch();
        View header = activity.mainFragment.refreshRelativeLayout;
        drag(header, 5, 5 + Math.max(header.getHeight(), 100));
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_bound),
                ((TextView) dialog.findViewById(R.id.common_dialog_message)).getText().toString());
        // Accepting the bind prompt must start the scan screen.
        dialog.findViewById(R.id.common_dialog_right).performClick();
        assertEquals(ScanDeviceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void runMenuOpensItsScreens() {
        launch();
        // The run tab opens an overlay menu rather than a page.
        activity.findViewById(R.id.rb_tab_run).performClick();
        idle(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu_content).getVisibility());
        // the run tab is no page: the summary tab stays checked
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_tab_mainpage)).isChecked());
        activity.findViewById(R.id.iv_muil_sport).performClick();
        assertEquals(SportTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(1);
        // Starting a screen from the menu closes it once the looper runs, so each later choice
        // first taps the run tab again.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_menu_content).getVisibility());

        activity.findViewById(R.id.rb_tab_run).performClick();
        idle(1);
        activity.findViewById(R.id.iv_path_sport).performClick();
        assertEquals(SportRunMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(1);
        activity.findViewById(R.id.rb_tab_run).performClick();
        idle(1);
        activity.findViewById(R.id.iv_weight).performClick();
        assertEquals(WeightAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bloodPressureBandMenuOpensItsScreens() {
        bindBand();
        // The blood pressure function is turned on and the table read again before launch, so the
        // home screen builds the blood pressure variant of the menu.
        FakeBand.setFunction("BloodPressure", true);
        BLEManager.getFunctionTables();
        idle(1);
        launch();
        activity.findViewById(R.id.rb_tab_run).performClick();
        idle(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_arc_menu_blood).getVisibility());
        activity.findViewById(R.id.iv_bloodpressure).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BloodpressureTestReadyActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the started screen from the captured intent, so the test also fails if that
        // screen cannot set up with the extras it was given.
        Robolectric.buildActivity(BloodpressureTestReadyActivity.class, intent).setup();
        idle(1);
        activity.findViewById(R.id.rb_tab_run).performClick();
        idle(1);
        activity.findViewById(R.id.iv_weight_blood).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeightAddActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WeightAddActivity.class, intent).setup();
    }

    @Test
    public void bandResetLeadsToTheRebindDialog() {
        bindBand();
        launch();
        FakeBand.reportReset();
        // Gives the reset report time to reach the screen and raise its dialog.
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.device_had_reset),
                ((TextView) dialog.findViewById(R.id.common_dialog_message)).getText().toString());
        // More time passes before the binding is checked; by then the band must be unbound.
        idle(2);
        assertFalse(BLEManager.isBind());
        dialog.findViewById(R.id.common_dialog_right).performClick();
        assertEquals(ScanDeviceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bandResetAfterHomeClosedShowsNoDialog() {
        bindBand();
        launch();
        // The home screen is destroyed before the reset, and controller is cleared so tearDown
        // does not destroy it again.
        controller.pause().stop().destroy();
        controller = null;
        FakeBand.reportReset();
        idle(2);
        // Checks every dialog shown during the test, not only the latest. The instanceof check
        // also passes dialogs that lack a message view, because findViewById then returns null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View message = dialog.findViewById(R.id.common_dialog_message);
            assertFalse(message instanceof TextView && ((TextView) message).getText().toString()
                    .equals(activity.getString(R.string.device_had_reset)));
        }
    }

    /** The Me tab's guide is shown, the home screen is recreated; the new one's Me tab lets go of the old. */
    @Test
    public void meTabsGuideLetsGoOfTheClosedHome() throws Exception {
        launch();
        activity.findViewById(R.id.rb_tab_user).performClick();
        idle(1);
        // The guide is visible on the first home screen's Me tab.
        assertTrue(activity.findViewById(R.id.layout_home).isShown());
        controller.pause().stop().destroy();
        launch();
        activity.findViewById(R.id.rb_tab_user).performClick();
        idle(1);
        activity.findViewById(R.id.rb_tab_mainpage).performClick();
        idle(1);
        // Reads the guide singleton's private mActivity field by reflection; null means that after
        // leaving the Me tab it holds neither the old nor the new activity.
        Field held = CommonQuestionGuideUtil.class.getDeclaredField("mActivity");
        held.setAccessible(true);
        assertNull(held.get(CommonQuestionGuideUtil.getInstance()));
    }

    @Test
    public void homeComesBackAfterTheMeTabsGuide() {
        bindBand();
        launch();
        activity.findViewById(R.id.rb_tab_user).performClick();
        idle(1);
        View guide = activity.findViewById(R.id.layout_home);
        assertTrue(guide.isShown());
        activity.findViewById(R.id.rb_tab_mainpage).performClick();
        idle(1);
        // Leaving the Me tab must hide the guide and show the tab bar and the summary fragment
        // again.
        assertFalse(guide.isShown());
        assertTrue(activity.findViewById(R.id.rg_tab_theme).isShown());
        assertTrue(activity.mainFragment.getView().isShown());
    }
}
