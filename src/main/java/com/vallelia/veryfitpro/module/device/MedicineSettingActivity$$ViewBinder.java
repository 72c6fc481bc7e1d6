/*
 * Wires the medicine reminder screen's views to its activity. bind looks up eleven views by
 * resource id, casts each one to the type of its field and stores it on the target. It also
 * attaches a click handler to six of those views, and each handler forwards to onMedicineClick.
 * unbind clears the same eleven fields. bind must run before the activity reads any bound field,
 * and after unbind every one of those fields is null.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemNewAlarmSet;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.customview.WeekDayCheckAlarm;

public class MedicineSettingActivity$$ViewBinder<T extends MedicineSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is not found in source, and the quoted text names the field
   * and method so the failure says which binding broke. castView then checks the view against the
   * field's declared type and reports with its own shorter text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.remind_medicine_start, "field 'remind_medicine_start' and method 'onMedicineClick'");
    target.remind_medicine_start = (ItemLableValue) finder.castView(view, R.id.remind_medicine_start, "field 'remind_medicine_start'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // row does not run onMedicineClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click-bound views share this one handler, and the activity tells them apart by
        // p0's id.
        target.onMedicineClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remind_medicine_end, "field 'remind_medicine_end' and method 'onMedicineClick'");
    target.remind_medicine_end = (ItemLableValue) finder.castView(view, R.id.remind_medicine_end, "field 'remind_medicine_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicineClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remind_disturb_start, "field 'remind_disturb_start' and method 'onMedicineClick'");
    target.remind_disturb_start = (ItemLableValue) finder.castView(view, R.id.remind_disturb_start, "field 'remind_disturb_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicineClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remind_disturb_end, "field 'remind_disturb_end' and method 'onMedicineClick'");
    target.remind_disturb_end = (ItemLableValue) finder.castView(view, R.id.remind_disturb_end, "field 'remind_disturb_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicineClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remind_frequency, "field 'remind_frequency' and method 'onMedicineClick'");
    target.remind_frequency = (ItemLableValue) finder.castView(view, R.id.remind_frequency, "field 'remind_frequency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicineClick(p0);
      }
    });
    // The two toggles, the two layouts and the week-day picker are bound without click handlers
    // here. The activity attaches its own listeners to the toggles and the week picker in
    // initEvent.
    view = (View) finder.findRequiredView(source, R.id.remind_medicine_switch, "field 'mRemindMedicineSwitch'");
    target.mRemindMedicineSwitch = (ItemToggleLayout) finder.castView(view, R.id.remind_medicine_switch, "field 'mRemindMedicineSwitch'");
    view = (View) finder.findRequiredView(source, R.id.remind_disturb_switch, "field 'mRemindDisturbSwitch'");
    target.mRemindDisturbSwitch = (ItemToggleLayout) finder.castView(view, R.id.remind_disturb_switch, "field 'mRemindDisturbSwitch'");
    view = (View) finder.findRequiredView(source, R.id.repeat_medicine_set_ll, "field 'repeatAlarmSetLl'");
    target.repeatAlarmSetLl = (LinearLayout) finder.castView(view, R.id.repeat_medicine_set_ll, "field 'repeatAlarmSetLl'");
    view = (View) finder.findRequiredView(source, R.id.repeat_medicine_set_content_ll, "field 'repeatAlarmSetContentLl'");
    target.repeatAlarmSetContentLl = (LinearLayout) finder.castView(view, R.id.repeat_medicine_set_content_ll, "field 'repeatAlarmSetContentLl'");
    // Of the last four views bound, only repeatMedicineSet gets a click handler, and its clicks
    // show or hide the repeat-day section.
    view = (View) finder.findRequiredView(source, R.id.repeat_medicine_set, "field 'repeatMedicineSet' and method 'onMedicineClick'");
    target.repeatMedicineSet = (ItemNewAlarmSet) finder.castView(view, R.id.repeat_medicine_set, "field 'repeatMedicineSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicineClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.repeat_week_day, "field 'repeatWeekDay'");
    target.repeatWeekDay = (WeekDayCheckAlarm) finder.castView(view, R.id.repeat_week_day, "field 'repeatWeekDay'");
  }

  /**
   * Nulls each field that bind assigned, in the same order. The click listeners set on the views
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.remind_medicine_start = null;
    target.remind_medicine_end = null;
    target.remind_disturb_start = null;
    target.remind_disturb_end = null;
    target.remind_frequency = null;
    target.mRemindMedicineSwitch = null;
    target.mRemindDisturbSwitch = null;
    target.repeatAlarmSetLl = null;
    target.repeatAlarmSetContentLl = null;
    target.repeatMedicineSet = null;
    target.repeatWeekDay = null;
  }
}
