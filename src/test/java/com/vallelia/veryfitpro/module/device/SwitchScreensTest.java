/*
 * Checks that each device-tab row opening a SwitchSetActivity shows the row's current state,
 * writes its switch to FakeBand, and that the tab row follows once the tab resumes. ROWS and BAND
 * are parallel: BAND[i] names the band setting for ROWS[i] and the JSON fragments expected after
 * switching on and off. shown reads the state a row displays, and open follows a row's click to
 * the screen it started. The heart-rate test moves the band's function table to V3, so the same
 * row writes HeartRateMeasureModeV3.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.util.FunctionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.vallelia.veryfitpro.module.device.DeviceTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwitchScreensTest {
    /**
     * open casts every started screen to SwitchSetActivity, so each row listed here must start
     * one.
     */
    private static final int[] ROWS = {R.id.il_remind_sport, R.id.il_remind_walk, R.id.il_heart_rate_monitor,
            R.id.il_sleep_detect, R.id.il_oxygen, R.id.il_sport_switch, R.id.item_health_care,
            R.id.it_notice_lift_wrist2};
    /** The setting each screen writes to the band, and its JSON once switched on and off. */
    private static final String[][] BAND = {{"LongSit", "\"onOff\":true", "\"onOff\":false"},
            {"WalkReminder", "\"onOff\":1", "\"onOff\":0"}, {"HeartRateMeasureMode", "\"mode\":136", "\"mode\":170"},
            {"SleepMonitoringPara", "\"onOff\":170", "\"onOff\":85"}, {"SPO2Param", "\"onOff\":170", "\"onOff\":85"},
            {"ActivitySwitch", "\"onOff\":170", "\"onOff\":85"}, {"Menstrual", "\"on_off\":170", "\"on_off\":85"},
            {"UpHandGesture", "\"onOff\":170", "\"onOff\":85"}};
    /**
     * Assigned in both tests; tearDown uses it without a null check.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        FakeBand.off();
    }

    /** The state the device tab shows for a row; the activity switch row shows none. */
    private static Boolean shown(MainActivity tab, int row) {
        // The activity switch row yields null, and the lift-wrist row is read from the toggle of
        // the tab's other lift-wrist row. Any other row counts as on when its value text is
        // remind_state_open or "Automatic".
        if (row == R.id.il_sport_switch) {
            return null;
        }
        if (row == R.id.it_notice_lift_wrist2) {
            return ((ItemToggleLayout) tab.findViewById(R.id.it_notice_lift_wrist)).isOpen();
        }
        String text = ((ItemLableValue) tab.findViewById(row)).getValueView().getText().toString();
        return text.equals(tab.getString(R.string.remind_state_open)) || text.equals("Automatic");
    }

    /**
     * Clicks the row, then loads the started intent's class by name and builds it, so the test
     * follows whichever screen the row chooses.
     */
    @SuppressWarnings("unchecked")
    private static SwitchSetActivity open(MainActivity tab, int row) throws Exception {
        tab.findViewById(row).performClick();
        idle(500);
        Intent next = shadowOf(tab).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>)
                Class.forName(next.getComponent().getClassName());
        SwitchSetActivity activity = (SwitchSetActivity) Robolectric.buildActivity(screen, next).setup().get();
        idle(500);
        return activity;
    }

    @Test
    public void eachRowsScreenSwitchesItsSettingOnTheBand() throws Exception {
        DeviceTabTest.bindBand();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tab = controller.get();
        idle(5000);
        tab.findViewById(R.id.rb_tab_device).performClick();
        idle(2000);
        SwitchSetActivity[] screens = new SwitchSetActivity[ROWS.length];
        for (int i = 0; i < ROWS.length; i++) {
            // Every row is switched twice, which checks both the on and off JSON and brings the
            // row back to its starting state.
            for (int n = 0; n < 2; n++) {
                Boolean was = shown(tab, ROWS[i]);
                screens[i] = open(tab, ROWS[i]);
                // on is the state after the click, so a row that shows a state must currently show
                // the opposite, the screen's own state.
                boolean on = !screens[i].toggle.isOpen();
                assertTrue(was == null || was != on); // the screen shows the row's state
                screens[i].toggle.getToggle().performClick();
                idle(1000);
                // On picks column 1 and off column 2; for WalkReminder, switching on must leave
                // "onOff":1 in the band's JSON.
                assertTrue(FakeBand.getSetting(BAND[i][0]).contains(BAND[i][on ? 1 : 2]));
                // The row is expected to show on once the tab has been paused and resumed.
                controller.pause().resume();
                idle(500);
                assertTrue(was == null || shown(tab, ROWS[i]) == on);
            }
        }

        // With the band gone, each still-live screen's toggle must snap back, the band's JSON must
        // stay the same, and the toast must read disConnected. ShadowToast is reset first so each
        // toast checked belongs to its own row.
        FakeBand.leave();
        idle(1000);
        for (int i = 0; i < ROWS.length; i++) {
            boolean was = screens[i].toggle.isOpen();
            String onBand = FakeBand.getSetting(BAND[i][0]);
            ShadowToast.reset();
            screens[i].toggle.getToggle().performClick();
            idle(1000);
            assertEquals(was, screens[i].toggle.isOpen());
            assertEquals(onBand, FakeBand.getSetting(BAND[i][0]));
            assertEquals(tab.getString(R.string.disConnected), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void v3BandsHeartRateModeReachesTheBandAndTheRow() throws Exception {
        DeviceTabTest.bindBand();
        // V3 support is set before the tab is built, so the row's screen must open switched on and
        // its click must write mode 170 to HeartRateMeasureModeV3.
        v3HeartRate(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tab = controller.get();
        idle(5000);
        tab.findViewById(R.id.rb_tab_device).performClick();
        idle(2000);
        SwitchSetActivity screen = open(tab, R.id.il_heart_rate_monitor);
        assertTrue(screen.toggle.isOpen());
        screen.toggle.getToggle().performClick();
        idle(1000);
        assertTrue(FakeBand.getSetting("HeartRateMeasureModeV3").contains("\"mode\":170"));
        controller.pause().resume();
        idle(500);
        assertFalse(shown(tab, R.id.il_heart_rate_monitor));

        // A plain HeartRateMeasureMode with an 8 to 20 window, sent through DeviceSetPresenter,
        // must reach the band as HeartRateMeasureModeV3 with hasTimeRange set and endHour 20.
        HeartRateMeasureMode window = new HeartRateMeasureMode();
        window.mode = 136;
        window.hasTimeRange = true;
        window.startHour = 8;
        window.endHour = 20;
        new DeviceSetPresenter().sendHeartRateMode(window, null);
        idle(1000);
        HeartRateMeasureModeV3 onBand = FakeBand.getSetting("HeartRateMeasureModeV3", HeartRateMeasureModeV3.class);
        assertTrue(onBand.hasTimeRange);
        assertEquals(20, onBand.endHour);
        v3HeartRate(false);
    }

    /** The band's function table with or without V3 heart rate, as the app reads it after binding. */
    private static void v3HeartRate(boolean on) {
        // Sets the band's v3HeartRate flag, re-reads the table, then refreshes FunctionHelper
        // after a second of looper time so app-side checks see the change.
        FakeBand.setFunction("v3HeartRate", on);
        BLEManager.getFunctionTables();
        idle(1000);
        FunctionHelper.refreshSupportFunctionInfo();
    }
}
