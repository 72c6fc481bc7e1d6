/*
 * Exercises the medicine, week-start, call-alert and alarm screens as activities built directly
 * under Robolectric. The band is bound in setUp through DeviceTabTest.bindBand and turned off in
 * tearDown. Checks read back both what reached FakeBand and what the app stored through SPUtils,
 * SharePreferenceUtils or AppSharedData. On the medicine screen the add button is the list child
 * showing the add_medicine text, which footer finds and which is gone once five reminders exist.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.customview.wheel.NewWheelView;
import com.vallelia.veryfitpro.customview.swipemenulistview.SwipeMenuListView;
import com.vallelia.veryfitpro.module.bind.helper.WeekUtil;
import com.vallelia.veryfitpro.module.me.WeekStartActivity;
import com.vallelia.veryfitpro.util.AppSharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.vallelia.veryfitpro.module.device.DeviceTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Before
    public void setUp() {
        DeviceTabTest.bindBand();
    }

    @After
    public void tearDown() {
        FakeBand.off();
    }

    /**
     * Parses the SUPPORT_MEDICINE_REMIND entry as a MedicineReminder list, passing an empty string
     * when nothing is saved.
     */
    private static List<MedicineReminder> stored() {
        return GsonUtil.analysisJsonArrayToList((String) SPUtils.get("SUPPORT_MEDICINE_REMIND", ""), MedicineReminder[].class);
    }

    /**
     * Runs the looper so the list lays out, then returns the first laid-out child TextView reading
     * add_medicine. It returns null when none is shown.
     */
    private static View footer(ListView list) {
        idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(list.getContext().getString(R.string.add_medicine))) {
                return child;
            }
        }
        return null;
    }

    /**
     * Builds a new screen on each call; the delete half of the first test relies on the second
     * screen listing what the first one saved.
     */
    private static RemindMedicineActivity medicineScreen() {
        RemindMedicineActivity activity = Robolectric.buildActivity(RemindMedicineActivity.class).setup().get();
        idle(100);
        return activity;
    }

    @Test
    public void twoRemindersReachTheBandAndDeletingOneUpdatesIt() {
        RemindMedicineActivity activity = medicineScreen();
        ListView list = activity.findViewById(R.id.medicine_list);
        // Two footer taps add two reminders. Tapping layout_right must finish the screen, store
        // two entries and leave taking_medicine_id 2 on the band.
        footer(list).performClick();
        footer(list).performClick();
        activity.findViewById(R.id.layout_right).performClick();
        idle(2000);
        assertTrue(activity.isFinishing());
        assertEquals(2, stored().size());
        MedicineReminder onBand = FakeBand.getSetting("MedicineReminder", MedicineReminder.class);
        assertEquals(2, onBand.taking_medicine_id);

        activity = medicineScreen();
        SwipeMenuListView menuList = activity.findViewById(R.id.medicine_list);
        menuList.openMenu(0);
        idle(100);
        // Child 1 of a swiped row is taken as its menu. After its first button is clicked, the
        // band holds id 1 with on_off 0, and after saving only the reminder with id 2 remains
        // stored.
        ViewGroup menu = (ViewGroup) ((ViewGroup) menuList.getChildAt(0)).getChildAt(1);
        menu.getChildAt(0).performClick();
        idle(1000);
        onBand = FakeBand.getSetting("MedicineReminder", MedicineReminder.class);
        assertEquals(1, onBand.taking_medicine_id);
        assertEquals(0, onBand.on_off);
        activity.findViewById(R.id.layout_right).performClick();
        idle(2000);
        assertEquals(1, stored().size());
        assertEquals(2, stored().get(0).taking_medicine_id);
    }

    @Test
    public void atMostFiveReminders() {
        RemindMedicineActivity activity = medicineScreen();
        SwipeMenuListView list = activity.findViewById(R.id.medicine_list);
        // Five taps fill the list, after which footer must find nothing.
        for (int i = 0; i < 5; i++) {
            footer(list).performClick();
        }
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(null, footer(list));
    }

    @Test
    public void weekStartChosenIsTheFirstDayOfTheMedicineRepeat() {
        WeekStartActivity weekStart = Robolectric.buildActivity(WeekStartActivity.class).setup().get();
        RadioGroup group = weekStart.findViewById(R.id.rg_week_start);
        // Clicking child 2 must store index 2 under WEEK_START_INDEX, read here with a default of
        // 1.
        group.getChildAt(2).performClick();
        assertEquals(2, com.id.app.comm.lib.utils.SharePreferenceUtils.getWeekStartIndex("WEEK_START_INDEX", 1));

        MedicineReminder reminder = new MedicineReminder();
        // Repeat 254 and on_off 1 reach the edit screen through the intent. Its first day label
        // must match WeekUtil's list for start index 2, and after switching off and saving, the
        // result carries on_off 0 with repeat still 254.
        reminder.repeat = 254;
        reminder.on_off = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineSettingActivity.class)
                .putExtra(RemindMedicineActivity.MEDICINE_REMINDER_BEAN, reminder);
        MedicineSettingActivity edit = Robolectric.buildActivity(MedicineSettingActivity.class, intent).setup().get();
        ViewGroup days = edit.findViewById(R.id.repeat_week_day);
        String[] monday = WeekUtil.getWeeksByWeekStartDay(edit, 2);
        assertEquals(monday[0], ((TextView) days.getChildAt(0)).getText().toString());

        ((ItemToggleLayout) edit.findViewById(R.id.remind_medicine_switch)).getToggle().performClick();
        edit.findViewById(R.id.layout_right).performClick();
        MedicineReminder result = (MedicineReminder) shadowOf(edit).getResultIntent()
                .getSerializableExtra(RemindMedicineActivity.MEDICINE_REMINDER_BEAN);
        assertEquals(0, result.on_off);
        assertEquals(254, result.repeat);
    }

    @Test
    public void callAlertDelayIsStored() {
        RemindPhoneActivity activity = Robolectric.buildActivity(RemindPhoneActivity.class).setup().get();
        SeekBar delay = activity.findViewById(R.id.phone_remind_delay);
        // The bar must run 0 to 27, and position 7 must store a phone value of 10, three more than
        // the position.
        assertEquals(27, delay.getMax());
        ItemToggleLayout toggle = activity.findViewById(R.id.toggleLayout);
        // The toggle is switched on only when it is off, so the outcome does not depend on its
        // saved state.
        if (!toggle.isOpen()) {
            toggle.getToggle().performClick();
        }
        delay.setProgress(7);
        activity.findViewById(R.id.layout_right).performClick();
        idle(1500);
        assertEquals(10, AppSharedData.getInstance().getPhoneValue());
        assertTrue(ProSpDeviceManager.getNoticeOff().isCallonOff());
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps add and picks list position type in the alert dialog. It then sets the hour and minute
     * wheels of the time dialog, confirms, and gives the band write a second of looper time.
     */
    private static void addAlarm(AlarmListActivity activity, int type, int hour, int minute) {
        activity.findViewById(R.id.alarm_add).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(type);
        Dialog time = ShadowDialog.getLatestDialog();
        ((NewWheelView) time.findViewById(R.id.hour)).setCurrentItem(hour);
        ((NewWheelView) time.findViewById(R.id.min)).setCurrentItem(minute);
        time.findViewById(R.id.set).performClick();
        idle(1000);
    }

    @Test
    public void alarmsAtChosenTimesReachTheBandAndRefusedOnesAreNotListed() {
        // Forces 24-hour format so the second row is expected to contain "21:05".
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        addAlarm(activity, 2, 6, 45);
        addAlarm(activity, 0, 21, 5);
        Alarm[] onBand = FakeBand.getSetting("Alarm", Alarm[].class);
        assertEquals(2, onBand.length);
        assertEquals(2, onBand[0].type);
        // Times are compared as minutes since midnight: 6:45 is 405 and 21:05 is 1265.
        assertEquals(6 * 60 + 45, onBand[0].hour * 60 + onBand[0].minute);
        assertEquals(21 * 60 + 5, onBand[1].hour * 60 + onBand[1].minute);
        ListView list = activity.findViewById(R.id.alarm_list);
        assertTrue(((TextView) list.getAdapter().getView(1, null, list)).getText().toString().contains("21:05"));

        // With the band gone, a third alarm must toast set_fail, and the list must keep two rows.
        FakeBand.leave();
        idle(1000);
        addAlarm(activity, 1, 7, 0);
        assertEquals(activity.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
    }
}
