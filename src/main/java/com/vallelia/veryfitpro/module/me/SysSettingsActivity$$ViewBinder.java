/*
 * Binds the settings screen's views to the activity's fields and forwards their clicks to it. bind
 * looks up each view by ID in the source, casts it to the field's type and stores it on the
 * target. Seven clickable rows and buttons all route to the one onViewClicked method, which tells
 * them apart by view ID. The sync overlay, its percentage text and the progress bar are bound as
 * fields only, with no listener. unbind clears every field that bind set, so the activity keeps no
 * view references after teardown.
 */
package com.vallelia.veryfitpro.module.me;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.ItemLableValue;

public class SysSettingsActivity$$ViewBinder<T extends SysSettingsActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unit_set, "field 'unitSet' and method 'onViewClicked'");
    target.unitSet = finder.castView(view, R.id.unit_set, "field 'unitSet'");
    // Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks before passing
    // the view to onViewClicked; the activity's own canClick flag is a second, separate guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_start, "field 'weekStart' and method 'onViewClicked'");
    target.weekStart = finder.castView(view, R.id.week_start, "field 'weekStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.device_update_setting, "field 'deviceUpdateSetting' and method 'onViewClicked'");
    target.deviceUpdateSetting = finder.castView(view, R.id.device_update_setting, "field 'deviceUpdateSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSingOut, "field 'btnSingOut' and method 'onViewClicked'");
    target.btnSingOut = finder.castView(view, R.id.btnSingOut, "field 'btnSingOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views, and the progress bar below, are assigned without a click listener because
    // the activity only shows, hides or updates them.
    target.tvSynchroProgress = finder.castView(finder.findRequiredView(source, R.id.tvSynchroProgress, "field 'tvSynchroProgress'"), R.id.tvSynchroProgress, "field 'tvSynchroProgress'");
    target.rlSyncho = finder.castView(finder.findRequiredView(source, R.id.rlSyncho, "field 'rlSyncho'"), R.id.rlSyncho, "field 'rlSyncho'");
    view = finder.findRequiredView(source, R.id.ilv_account_management, "field 'mIlvAccountManagement' and method 'onViewClicked'");
    target.mIlvAccountManagement = finder.castView(view, R.id.ilv_account_management, "field 'mIlvAccountManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ilv_clear_data, "field 'mIlvClearData' and method 'onViewClicked'");
    target.mIlvClearData = finder.castView(view, R.id.ilv_clear_data, "field 'mIlvClearData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ilv_reset_app, "field 'mIlvResetApp' and method 'onViewClicked'");
    target.mIlvResetApp = finder.castView(view, R.id.ilv_reset_app, "field 'mIlvResetApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'"), R.id.progressbar, "field 'mProgressbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same ten fields that bind assigned; a field added to bind needs a matching line
    // here.
    target.unitSet = null;
    target.weekStart = null;
    target.deviceUpdateSetting = null;
    target.btnSingOut = null;
    target.tvSynchroProgress = null;
    target.rlSyncho = null;
    target.mIlvAccountManagement = null;
    target.mIlvClearData = null;
    target.mIlvResetApp = null;
    target.mProgressbar = null;
  }
}
