/*
 * Binds the guide screen's pager, dot row and use-now label by id into the activity's fields,
 * failing on a missing view or wrong type, and sets all three back to null on unbind.
 */
package com.vallelia.veryfitpro.module.bind;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class WelcomeGuideActivity$$ViewBinder<T extends WelcomeGuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, then cast to its field's type; the field name is passed along so a
   * failure says which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
    target.llDots = (LinearLayout) finder.castView(view, R.id.ll_dots, "field 'llDots'");
    view = finder.findRequiredView(source, R.id.tv_use_now, "field 'tvUseNow'");
    target.tvUseNow = (TextView) finder.castView(view, R.id.tv_use_now, "field 'tvUseNow'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.llDots = null;
    target.tvUseNow = null;
  }
}
