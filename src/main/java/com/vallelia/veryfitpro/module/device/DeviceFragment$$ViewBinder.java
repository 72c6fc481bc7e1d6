/*
 * Copies each view of the device screen, looked up by resource id in the given source, into the
 * matching field of a DeviceFragment, and attaches click listeners that forward to the fragment's
 * onClick or onViewClicked. bind must run after the layout holding these ids exists, because every
 * lookup here is required and fails on a missing id. unbind reverses only the field assignments,
 * setting every bound field back to null.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * T is bounded by DeviceFragment so the binder can write that class's package-private fields
 * directly, which ties the binder to the fragment's package.
 */
public class DeviceFragment$$ViewBinder<T extends com.vallelia.veryfitpro.module.device.DeviceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root handed to the finder. target is final because each anonymous click listener
   * below captures it, keeping the fragment reachable for as long as a view holds that listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The cast result goes to a field while the raw view
    // still receives the listener, so each listener line must follow its own lookup before view is
    // reassigned.
    View view;
    // The quoted text only feeds error messages. ButterKnife's findRequiredView throws when the id
    // is absent from source, and castView throws when the found view is not of the field's type;
    // both messages name the field.
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_sync_time, "field 'tvSyncTime'");
    target.tvSyncTime = finder.castView(view, R.id.tv_sync_time, "field 'tvSyncTime'");
    view = finder.findRequiredView(source, R.id.tv_device_version, "field 'tvDeviceVersion'");
    target.tvDeviceVersion = finder.castView(view, R.id.tv_device_version, "field 'tvDeviceVersion'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'tvBattery'");
    target.tvBattery = finder.castView(view, R.id.tv_battery, "field 'tvBattery'");
    // This row is both stored and clickable, so its description names the method too.
    // ButterKnife's debouncing wrapper turns itself off on a click and turns back on from a
    // runnable posted to the main thread. A second tap landing before then is dropped, and because
    // that flag is shared by all such listeners, a tap on another debounced row in that window is
    // dropped too.
    view = finder.findRequiredView(source, R.id.tv_bind_state, "field 'tvBindState' and method 'onClick'");
    target.tvBindState = finder.castView(view, R.id.tv_bind_state, "field 'tvBindState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_remind_phone, "field 'ilRemindPhone'");
    target.ilRemindPhone = finder.castView(view, R.id.il_remind_phone, "field 'ilRemindPhone'");
    view = finder.findRequiredView(source, R.id.il_remind_sport, "field 'ilRemindSport'");
    target.ilRemindSport = finder.castView(view, R.id.il_remind_sport, "field 'ilRemindSport'");
    view = finder.findRequiredView(source, R.id.il_remind_medicine, "field 'ilRemindMedicine'");
    target.ilRemindMedicine = finder.castView(view, R.id.il_remind_medicine, "field 'ilRemindMedicine'");
    view = finder.findRequiredView(source, R.id.il_remind_alarm, "field 'ilRemindAlarm'");
    target.ilRemindAlarm = finder.castView(view, R.id.il_remind_alarm, "field 'ilRemindAlarm'");
    view = finder.findRequiredView(source, R.id.il_intelligent_remind, "field 'ilIntelligentRemind'");
    target.ilIntelligentRemind = finder.castView(view, R.id.il_intelligent_remind, "field 'ilIntelligentRemind'");
    view = finder.findRequiredView(source, R.id.il_contrl_music, "field 'ilContrlMusic'");
    target.ilContrlMusic = finder.castView(view, R.id.il_contrl_music, "field 'ilContrlMusic'");
    // The fragment's initEvent later calls setOnClickListener(this) on this same row. A view holds
    // one click listener, so that call replaces this one and clicks then reach onClick without the
    // debounce.
    view = finder.findRequiredView(source, R.id.il_take_photos, "field 'ilTakePhoto' and method 'onClick'");
    target.ilTakePhoto = finder.castView(view, R.id.il_take_photos, "field 'ilTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_sleep_detect, "field 'ilSleepDetect'");
    target.ilSleepDetect = finder.castView(view, R.id.il_sleep_detect, "field 'ilSleepDetect'");
    view = finder.findRequiredView(source, R.id.il_heart_rate_monitor, "field 'ilHeartRateMonitor'");
    target.ilHeartRateMonitor = finder.castView(view, R.id.il_heart_rate_monitor, "field 'ilHeartRateMonitor'");
    view = finder.findRequiredView(source, R.id.il_found_wristband, "field 'ilFoundWristband'");
    target.ilFoundWristband = finder.castView(view, R.id.il_found_wristband, "field 'ilFoundWristband'");
    view = finder.findRequiredView(source, R.id.il_more_fun, "field 'ilMoreFun'");
    target.ilMoreFun = finder.castView(view, R.id.il_more_fun, "field 'ilMoreFun'");
    view = finder.findRequiredView(source, R.id.il_remind_walk, "field 'ilRemindWalk'");
    target.ilRemindWalk = finder.castView(view, R.id.il_remind_walk, "field 'ilRemindWalk'");
    view = finder.findRequiredView(source, R.id.il_oxygen, "field 'ilOxygen'");
    target.ilOxygen = finder.castView(view, R.id.il_oxygen, "field 'ilOxygen'");
    view = finder.findRequiredView(source, R.id.il_sport_switch, "field 'ilSportSwitch'");
    target.ilSportSwitch = finder.castView(view, R.id.il_sport_switch, "field 'ilSportSwitch'");
    view = finder.findRequiredView(source, R.id.il_sport_type, "field 'ilSportType'");
    target.ilSportType = finder.castView(view, R.id.il_sport_type, "field 'ilSportType'");
    view = finder.findRequiredView(source, R.id.il_blood, "field 'il_blood'");
    target.il_blood = finder.castView(view, R.id.il_blood, "field 'il_blood'");
    view = finder.findRequiredView(source, R.id.il_pressure, "field 'il_pressure'");
    target.il_pressure = finder.castView(view, R.id.il_pressure, "field 'il_pressure'");
    view = finder.findRequiredView(source, R.id.il_device_update, "field 'ilDeviceUpdate' and method 'onClick'");
    target.ilDeviceUpdate = finder.castView(view, R.id.il_device_update, "field 'ilDeviceUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lift-wrist setting has two rows, a toggle and a label row. Both are bound here, and the
    // fragment decides which one is visible.
    view = finder.findRequiredView(source, R.id.it_notice_lift_wrist, "field 'upHandItemToggleLayout'");
    target.upHandItemToggleLayout = finder.castView(view, R.id.it_notice_lift_wrist, "field 'upHandItemToggleLayout'");
    view = finder.findRequiredView(source, R.id.it_notice_lift_wrist2, "field 'upHandItemLayout'");
    target.upHandItemLayout = finder.castView(view, R.id.it_notice_lift_wrist2, "field 'upHandItemLayout'");
    view = finder.findRequiredView(source, R.id.layout_agps, "field 'agpsTipLayout'");
    // Stored without castView because the field's declared type is plain View, so there is no type
    // to check.
    target.agpsTipLayout = view;
    view = finder.findRequiredView(source, R.id.tv_update_tips, "field 'mTvAGPSTips'");
    target.mTvAGPSTips = finder.castView(view, R.id.tv_update_tips, "field 'mTvAGPSTips'");
    view = finder.findRequiredView(source, R.id.layout_update_fail, "field 'mLayputFail'");
    target.mLayputFail = view;
    view = finder.findRequiredView(source, R.id.tv_update_fail, "field 'mTvUpdateFail'");
    target.mTvUpdateFail = finder.castView(view, R.id.tv_update_fail, "field 'mTvUpdateFail'");
    view = finder.findRequiredView(source, R.id.iv_update_or_cancel, "field 'mIvUpdateOrCancel' and method 'onClick'");
    target.mIvUpdateOrCancel = finder.castView(view, R.id.iv_update_or_cancel, "field 'mIvUpdateOrCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mac, "field 'mTvMac'");
    target.mTvMac = finder.castView(view, R.id.tv_mac, "field 'mTvMac'");
    // Routed to onViewClicked rather than onClick. The fragment's initEvent then replaces this
    // listener with a JumpActivityListener, the same way it does for the take-photo row.
    view = finder.findRequiredView(source, R.id.item_health_care, "field 'mHealthCare' and method 'onViewClicked'");
    target.mHealthCare = finder.castView(view, R.id.item_health_care, "field 'mHealthCare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_device_reset, "field 'il_device_reset' and method 'onClick'");
    target.il_device_reset = finder.castView(view, R.id.il_device_reset, "field 'il_device_reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_my_device, "field 'stvMyDevice' and method 'onClick'");
    target.stvMyDevice = finder.castView(view, R.id.stv_my_device, "field 'stvMyDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also routed to onViewClicked, which opens the QR scanner screen for this id.
    view = finder.findRequiredView(source, R.id.stvScanQcode, "field 'stvScanQcode' and method 'onViewClicked'");
    target.stvScanQcode = finder.castView(view, R.id.stvScanQcode, "field 'stvScanQcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, so the fragment no longer holds views of a destroyed layout.
   * The click listeners set in bind stay on the views and keep referencing the fragment until
   * those views are released.
   */
  @Override
  public void unbind(T target) {
    target.tvDeviceName = null;
    target.tvSyncTime = null;
    target.tvDeviceVersion = null;
    target.tvAppVersion = null;
    target.tvBattery = null;
    target.tvBindState = null;
    target.ilRemindPhone = null;
    target.ilRemindSport = null;
    target.ilRemindMedicine = null;
    target.ilRemindAlarm = null;
    target.ilIntelligentRemind = null;
    target.ilContrlMusic = null;
    target.ilTakePhoto = null;
    target.ilSleepDetect = null;
    target.ilHeartRateMonitor = null;
    target.ilFoundWristband = null;
    target.ilMoreFun = null;
    target.ilRemindWalk = null;
    target.ilOxygen = null;
    target.ilSportSwitch = null;
    target.ilSportType = null;
    target.il_blood = null;
    target.il_pressure = null;
    target.ilDeviceUpdate = null;
    target.upHandItemToggleLayout = null;
    target.upHandItemLayout = null;
    target.agpsTipLayout = null;
    target.mTvAGPSTips = null;
    target.mLayputFail = null;
    target.mTvUpdateFail = null;
    target.mIvUpdateOrCancel = null;
    target.mTvMac = null;
    target.mHealthCare = null;
    target.il_device_reset = null;
    target.stvMyDevice = null;
    target.stvScanQcode = null;
  }
}
