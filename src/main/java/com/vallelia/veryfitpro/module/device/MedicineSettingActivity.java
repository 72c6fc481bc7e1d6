/*
 * Edits one medicine reminder, taken from the launching intent or created fresh when the intent
 * has none. Each row shows one of its times, switches, interval or repeat days, and every edit
 * writes straight into mMedicineReminder. initData fills the views and then calls initEvent to
 * install listeners. onMedicineClick opens time or interval pickers, and their callbacks update
 * both the reminder and its row. The title's right button returns the reminder with RESULT_OK,
 * while back compares against a string snapshot taken at load and asks before discarding changes.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemNewAlarmSet;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.customview.WeekDayCheckAlarm;
import com.vallelia.veryfitpro.module.bind.helper.WeekUtil;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.util.Arrays;

public class MedicineSettingActivity extends BaseActivity<MedicinePresenter> {

    private static final int START_COUNT = 1;
    private static final int END_COUNT = 23;

    @Bind(R.id.remind_medicine_start)
    ItemLableValue remind_medicine_start;
    @Bind(R.id.remind_medicine_end)
    ItemLableValue remind_medicine_end;
    @Bind(R.id.remind_disturb_start)
    ItemLableValue remind_disturb_start;
    @Bind(R.id.remind_disturb_end)
    ItemLableValue remind_disturb_end;
    @Bind(R.id.remind_frequency)
    ItemLableValue remind_frequency;

    @Bind(R.id.remind_medicine_switch)
    ItemToggleLayout mRemindMedicineSwitch;
    @Bind(R.id.remind_disturb_switch)
    ItemToggleLayout mRemindDisturbSwitch;

    @Bind(R.id.repeat_medicine_set_ll)
    LinearLayout repeatAlarmSetLl;
    @Bind(R.id.repeat_medicine_set_content_ll)
    LinearLayout repeatAlarmSetContentLl;
    @Bind(R.id.repeat_medicine_set)
    ItemNewAlarmSet repeatMedicineSet;
    @Bind(R.id.repeat_week_day)
    WeekDayCheckAlarm repeatWeekDay;

    /**
     * The single reminder being edited. Every listener mutates it in place, and both result paths
     * put this same object into the result intent.
     */
    private MedicineReminder mMedicineReminder;
    /**
     * The reminder's toString captured right after loading, which getDataChanged uses as its
     * baseline.
     */
    private String defaultAlarmStr;
    /**
     * Scratch hour/minute pair (index 0 hour, 1 minute) handed to the time picker and reused by
     * all four time rows.
     */
    private int[] mRemindTime = new int[2];
    private String[] mAmOrPm;
    String timeFormat;
    private Dialog mTipsDialog;
    private int mStartIndex;
    /**
     * tempAlarm holds seven day flags as shown on screen for mStartIndex. normal holds the flags
     * converted back by getNormalWeek, which are the source of repeat.
     */
    private boolean[] tempAlarm = new boolean[7];
    private boolean[] normal = new boolean[7];
    private String[] weeks;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_medicine_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setLeftOnClick(v -> {
            // Leaves directly only when nothing changed; otherwise showTipsDialog lets the user
            // save or discard.
            if (getDataChanged()) {
                showTipsDialog();
            } else {
                finish();
            }
        });
        // Returns the current reminder with RESULT_OK whether or not anything changed.
        commonTitleBarHelper.setTitle(R.string.remind_medicine).setRightOnClick(v -> {
            Intent intent = new Intent();
            intent.putExtra(RemindMedicineActivity.MEDICINE_REMINDER_BEAN, mMedicineReminder);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData() {
        // Falls back to 1 when no week start index is stored.
        mStartIndex = SharePreferenceUtils.getWeekStartIndex("WEEK_START_INDEX", 1);
        Intent intent = getIntent();
        mMedicineReminder = (MedicineReminder) intent.getSerializableExtra(RemindMedicineActivity.MEDICINE_REMINDER_BEAN);
        // A missing extra becomes a default reminder, so nothing below reads through null.
        if (mMedicineReminder == null) {
            mMedicineReminder = new MedicineReminder();
        }
        defaultAlarmStr = mMedicineReminder.toString();
        // Converts repeat to seven flags, then to on-screen order for the week start, so the label
        // and picker match the weeks array built below.
        tempAlarm = mPersenter.int2BooleanArray(mMedicineReminder.repeat);
        tempAlarm = mPersenter.getTempMedicine(tempAlarm,mStartIndex);
        mAmOrPm = new String[]{IdoApp.getString(R.string.am), IdoApp.getString(R.string.pm)};
        timeFormat = getResources().getString(R.string.unit_time);
        weeks = WeekUtil.getWeeksByWeekStartDay(this, mStartIndex);
        repeatMedicineSet.setAlartRemind(WeekUtil.getWeekStr(this,tempAlarm,weeks));
        repeatWeekDay.initAndSetDefault(tempAlarm);
        mRemindMedicineSwitch.setOpen(mMedicineReminder.on_off == 1);
        remind_medicine_start.setValue(TimeUtil.timeFormatter(timeFormat, mMedicineReminder.start_hour, mMedicineReminder.start_minute, TimeUtil.is24Hour(), mAmOrPm));
        remind_medicine_end.setValue(TimeUtil.timeFormatter(timeFormat, mMedicineReminder.end_hour, mMedicineReminder.end_minute, TimeUtil.is24Hour(), mAmOrPm));
        mRemindDisturbSwitch.setOpen(mMedicineReminder.do_not_disturb_on_off == 1);
        remind_disturb_start.setValue(TimeUtil.timeFormatter(timeFormat, mMedicineReminder.do_not_disturb_start_hour, mMedicineReminder.do_not_disturb_start_minute, TimeUtil.is24Hour(), mAmOrPm));
        remind_disturb_end.setValue(TimeUtil.timeFormatter(timeFormat, mMedicineReminder.do_not_disturb_end_hour, mMedicineReminder.do_not_disturb_end_minute, TimeUtil.is24Hour(), mAmOrPm));
        // The interval is stored in minutes and shown in hours by integer division, so 120 shows 2
        // and 90 shows 1.
        remind_frequency.setValue(String.format(getString(R.string.interval_time), (mMedicineReminder.interval / 60), getString(R.string.unit_hour)));
        repeatMedicineSet.setAlartRemind(WeekUtil.getWeekStr(this,tempAlarm,weeks));
        // initEvent runs last so that setting the switches and week picker above cannot fire
        // listeners that write back into the reminder.
        initEvent();
    }

    private void initEvent(){
        repeatWeekDay.setOnChangeLinstener(new WeekDayCheckAlarm.OnWeekCheckedChange() {
            @Override
            public void onChange(boolean[] booleans) {
                DebugLog.d("----onChange:" + Arrays.toString(booleans));
                // booleans arrive in on-screen order, so they are converted back to normal order
                // before being packed into repeat.
                normal = mPersenter.getNormalWeek(booleans,mStartIndex);
                DebugLog.d("----onChange:" + Arrays.toString(normal));
                // Copies the array so tempAlarm does not share the array passed in by the picker.
                tempAlarm = Arrays.copyOfRange(booleans, 0, booleans.length);
                DebugLog.d("----onChange:" + Arrays.toString(tempAlarm));
                mMedicineReminder.repeat = mPersenter.toByte(normal);
                repeatMedicineSet.setAlartRemind(WeekUtil.getWeekStr(getBaseContext(),tempAlarm,weeks));
            }
        });
        // Stores 1 or 0, which matches the == 1 checks initData uses to set the switches.
        mRemindMedicineSwitch.setOnToggleListener((toggle, open) -> mMedicineReminder.on_off = open ? 1 : 0);
        mRemindDisturbSwitch.setOnToggleListener((toggle, open) -> mMedicineReminder.do_not_disturb_on_off = open ? 1 : 0);
    }

    @OnClick({R.id.remind_medicine_start, R.id.remind_medicine_end, R.id.remind_disturb_start, R.id.remind_disturb_end, R.id.remind_frequency,R.id.repeat_medicine_set})
    public void onMedicineClick(View view) {
        switch (view.getId()) {
            case R.id.remind_medicine_start:
                // Loads the current values so the picker opens at them. The flag tells the
                // callback which pair of fields to write.
                mRemindTime[0] = mMedicineReminder.start_hour;
                mRemindTime[1] = mMedicineReminder.start_minute;
                showWheelTimeDialog(mRemindTime, 1);
                break;
            case R.id.remind_medicine_end:
                mRemindTime[0] = mMedicineReminder.end_hour;
                mRemindTime[1] = mMedicineReminder.end_minute;
                showWheelTimeDialog(mRemindTime, 2);
                break;
            case R.id.remind_disturb_start:
                mRemindTime[0] = mMedicineReminder.do_not_disturb_start_hour;
                mRemindTime[1] = mMedicineReminder.do_not_disturb_start_minute;
                showWheelTimeDialog(mRemindTime, 3);
                break;
            case R.id.remind_disturb_end:
                mRemindTime[0] = mMedicineReminder.do_not_disturb_end_hour;
                mRemindTime[1] = mMedicineReminder.do_not_disturb_end_minute;
                showWheelTimeDialog(mRemindTime, 4);
                break;
            case R.id.remind_frequency:
                // hourStart is treated as zero-based, so a selection of 0 gives interval 60
                // minutes and the label 1 hour.
                DialogUtil.showWheelTimeIntervalDialog(this, mMedicineReminder.interval / 60, 1, 23, (hourStart, hourEnd, minute) -> {
                    mMedicineReminder.interval = (hourStart + 1) * 60;
                    remind_frequency.setValue(String.format(getString(R.string.interval_time), (hourStart + 1), getString(R.string.unit_hour)));
                });
                break;
            case R.id.repeat_medicine_set:
                // Toggles the repeat-day section, and setValueState mirrors whether it is open.
                // The content is drawn at 0.7 alpha each time it is shown.
                if(repeatAlarmSetLl.getVisibility() == View.VISIBLE){
                    repeatAlarmSetLl.setVisibility(View.GONE);
                    repeatMedicineSet.setValueState(false);
                }else {
                    repeatAlarmSetLl.setVisibility(View.VISIBLE);
                    repeatMedicineSet.setValueState(true);
                    repeatAlarmSetContentLl.setAlpha(0.7f);
                }
                break;
        }
    }

    /**
     * Writes the picked time into remindTime, which is the same array as mRemindTime, then copies
     * it into the fields chosen by flag: 1 medicine start, 2 medicine end, 3 quiet start, 4 quiet
     * end.
     */
    private void showWheelTimeDialog(int[] remindTime, int flag) {
        DialogUtil.showWheelTimeDialog(mActivity, remindTime, 5, (is24Hour, amPosition, firstP, secondP) -> {
            remindTime[1] = secondP;
            if (is24Hour) {
                remindTime[0] = firstP;
            } else {
                // 12-hour wheel starts at 1; convert to 24-hour using the AM/PM position
                int hour12 = firstP + 1;
                // For example, firstP 2 gives hour12 3, which is converted as AM when amPosition
                // is 0 and as PM otherwise.
                remindTime[0] = (amPosition == 0) ? TimeUtil.format12To24(hour12, true) : TimeUtil.format12To24(hour12, false);
            }
            switch (flag) {
                case 1:
                    mMedicineReminder.start_hour = remindTime[0];
                    mMedicineReminder.start_minute = remindTime[1];
                    // The label uses the picker's is24Hour, while initData uses
                    // TimeUtil.is24Hour().
                    remind_medicine_start.setValue(TimeUtil.timeFormatter(timeFormat, remindTime[0], secondP, is24Hour, mAmOrPm));
                    break;
                case 2:
                    mMedicineReminder.end_hour = remindTime[0];
                    mMedicineReminder.end_minute = remindTime[1];
                    remind_medicine_end.setValue(TimeUtil.timeFormatter(timeFormat, remindTime[0], secondP, is24Hour, mAmOrPm));
                    break;
                case 3:
                    mMedicineReminder.do_not_disturb_start_hour = remindTime[0];
                    mMedicineReminder.do_not_disturb_start_minute = remindTime[1];
                    remind_disturb_start.setValue(TimeUtil.timeFormatter(timeFormat, remindTime[0], secondP, is24Hour, mAmOrPm));
                    break;
                case 4:
                    mMedicineReminder.do_not_disturb_end_hour = remindTime[0];
                    mMedicineReminder.do_not_disturb_end_minute = remindTime[1];
                    remind_disturb_end.setValue(TimeUtil.timeFormatter(timeFormat, remindTime[0], secondP, is24Hour, mAmOrPm));
                    break;
            }
        });
    }

    private boolean getDataChanged() {
        // Any difference in toString counts as a change. Edits that end up back at the loaded
        // values count as unchanged.
        return !defaultAlarmStr.equals(mMedicineReminder.toString());
    }

    private void showTipsDialog() {
        // The dialog is built once and reused. Its callbacks read mMedicineReminder when pressed,
        // so a later show still returns the latest edits.
        if (mTipsDialog == null) {
            mTipsDialog = DialogUtil.showSaveDataTipDialog(mActivity, new DialogUtil.IOnclickListener() {
                @Override
                public void leftButton() {
                    // Discards the edits by finishing without setting a result.
                    mTipsDialog.dismiss();
                    finish();
                }

                @Override
                public void rightButton() {
                    // Saves the same way as the title's right button, then closes the dialog and
                    // finishes.
                    Intent intent = new Intent();
                    intent.putExtra(RemindMedicineActivity.MEDICINE_REMINDER_BEAN, mMedicineReminder);
                    setResult(RESULT_OK, intent);
                    mTipsDialog.dismiss();
                    finish();
                }
            });
        }
        mTipsDialog.show();
    }

}
