/*
 * Finds seven required views in the source and casts each into the matching RemindPhoneActivity
 * field: the toggle, the delay text, the delay seek bar, the min/max label layout, the delay row,
 * and the min and max labels. Unbind nulls all seven.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class RemindPhoneActivity$$ViewBinder<T extends RemindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field description if that id is absent from the layout.
    view = finder.findRequiredView(source, R.id.toggleLayout, "field 'toggleLayout'");
    target.toggleLayout = finder.castView(view, R.id.toggleLayout, "field 'toggleLayout'");
    view = finder.findRequiredView(source, R.id.phone_delay, "field 'phoneDelay'");
    target.phoneDelay = finder.castView(view, R.id.phone_delay, "field 'phoneDelay'");
    view = finder.findRequiredView(source, R.id.phone_remind_delay, "field 'phoneRemindDelay'");
    target.phoneRemindDelay = finder.castView(view, R.id.phone_remind_delay, "field 'phoneRemindDelay'");
    view = finder.findRequiredView(source, R.id.rl_progress_min_max, "field 'rlProgressMinMax'");
    target.rlProgressMinMax = finder.castView(view, R.id.rl_progress_min_max, "field 'rlProgressMinMax'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl'");
    target.phoneLl = finder.castView(view, R.id.phone_ll, "field 'phoneLl'");
    view = finder.findRequiredView(source, R.id.tv_alert_min, "field 'mTvAlertMin'");
    target.mTvAlertMin = finder.castView(view, R.id.tv_alert_min, "field 'mTvAlertMin'");
    view = finder.findRequiredView(source, R.id.tv_alert_max, "field 'mTvAlertMax'");
    target.mTvAlertMax = finder.castView(view, R.id.tv_alert_max, "field 'mTvAlertMax'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references once the views are unbound.
    target.toggleLayout = null;
    target.phoneDelay = null;
    target.phoneRemindDelay = null;
    target.rlProgressMinMax = null;
    target.phoneLl = null;
    target.mTvAlertMin = null;
    target.mTvAlertMax = null;
  }
}
