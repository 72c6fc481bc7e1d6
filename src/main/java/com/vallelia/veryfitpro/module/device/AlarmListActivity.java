/*
 * Edits the band's alarms as one list. mAlarms starts from the alarms LocalDataManager stores and
 * backs the ArrayAdapter directly. Each change, a toggle or a new alarm, is made in place and then
 * sent whole through sendAlarms. Success only confirms; on error loadStored replaces the edited
 * list with the stored one.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.util.AlarmUtil;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The band's alarms. Adding one picks a type among those the band supports (AlarmUtil), then its
 * time, and sends the whole list with setAlarm; tapping one switches it on or off. When the band
 * refuses, the list goes back to the alarms it holds.
 */
public class AlarmListActivity extends BaseActivity {
    /**
     * Shared with mAdapter, so it is cleared and refilled in place and never replaced; a new list
     * would no longer be the one the adapter shows.
     */
    private final List<Alarm> mAlarms = new ArrayList<>();
    private ArrayAdapter<Alarm> mAdapter;
    private String[] mTypeTexts;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_alarm_list;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.remind_alarm);
        mTypeTexts = AlarmUtil.getAlarmTexts(this);
        // Runs before the adapter exists, which is why nothing is notified here.
        loadStored();
        ListView listView = findViewById(R.id.alarm_list);
        mAdapter = new ArrayAdapter<Alarm>(this, android.R.layout.simple_list_item_1, mAlarms) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Alarm alarm = getItem(position);
                // A type outside the text table shows no name instead of throwing.
                String type = alarm.type >= 0 && alarm.type < mTypeTexts.length ? mTypeTexts[alarm.type] : "";
                view.setText(String.format(Locale.getDefault(), "%s %02d:%02d  %s", type, alarm.hour, alarm.minute,
                        getString(alarm.getOn_off() ? R.string.remind_state_open : R.string.remind_state_close)));
                view.setCompoundDrawablesWithIntrinsicBounds(AlarmUtil.setAlarmIcon(alarm.type), 0, 0, 0);
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Alarm alarm = mAlarms.get(position);
            // Flipped before sending; if the band refuses, the reload in the error branch restores
            // the stored state.
            alarm.setOn_off(!alarm.getOn_off());
            sendAlarms();
        });
        findViewById(R.id.alarm_add).setOnClickListener(v -> addAlarm());
    }

    private void addAlarm() {
        final int[] types = AlarmUtil.getAlarmSupportTypes();
        // No supported type, or a list already at the band's alarmCount, is refused before any
        // dialog. With alarmCount 10, for example, the eleventh add only shows set_fail.
        if (types.length == 0 || mAlarms.size() >= BleSdkWrapper.getSupportFunctionInfo().alarmCount) {
            showToast(R.string.set_fail);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.alarm_add)
                .setItems(AlarmUtil.getAlarmText(this), (dialog, which) -> DialogUtil.showWheelTimeDialog(this,
                        new int[]{8, 0}, 5, (is24Hour, amPosition, firstP, secondP) -> {
                            // The wheel opens at 8:00. which picks the type from types at the
                            // tapped row's index, and in 12-hour mode firstP 6 with amPosition 1
                            // passes 7 and false to format12To24.
                            Alarm alarm = new Alarm();
                            // Ids follow the list size: with two alarms, the new one gets 3.
                            alarm.alarmId = mAlarms.size() + 1;
                            alarm.type = types[which];
                            // The 12-hour wheel starts at 1; amPosition 0 is before noon.
                            alarm.hour = is24Hour ? firstP : TimeUtil.format12To24(firstP + 1, amPosition == 0);
                            alarm.minute = secondP;
                            alarm.setOn_off(true);
                            mAlarms.add(alarm);
                            sendAlarms();
                        }))
                .show();
    }

    private void sendAlarms() {
        // Redraws before sending, so the list shows the change at once, ahead of the band's
        // answer.
        mAdapter.notifyDataSetChanged();
        new DeviceSetPresenter().setAlarm(mAlarms, new IDeviceSetView() {
            @Override
            public void success(Object o) {
                showToast(R.string.set_success);
            }

            @Override
            public void error(Exception e) {
                // Reloads the stored alarms and redraws, so the screen again matches what
                // LocalDataManager holds.
                loadStored();
                mAdapter.notifyDataSetChanged();
                showToast(R.string.set_fail);
            }
        });
    }

    /** The alarms the band last took. */
    private void loadStored() {
        mAlarms.clear();
        List<Alarm> stored = LocalDataManager.getAlarm();
        // With no stored alarms the list stays empty.
        if (stored != null) {
            mAlarms.addAll(stored);
        }
    }
}
