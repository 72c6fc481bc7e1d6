/*
 * Connects the views of a DetailFragment's layout to its fields and attaches its click handler,
 * using ButterKnife's Finder. bind looks up each required view by id, checks its type and assigns
 * it to the matching target field. It also routes clicks on chart_type_iv to onViewClicked. unbind
 * sets the five view fields back to null so the fragment no longer holds them.
 */
package com.vallelia.veryfitpro.module.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.DetailViewPager;
import com.vallelia.veryfitpro.customview.RgSleepOxgen;
import com.vallelia.veryfitpro.customview.SlidingTabLayout;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and the quoted text names the field in that
    // error.
    view = (View) finder.findRequiredView(source, R.id.chart_container, "field 'chartContainer'");
    // castView checks that the found view really has the field's type before it is assigned.
    target.chartContainer = (DetailViewPager) finder.castView(view, R.id.chart_container, "field 'chartContainer'");
    view = (View) finder.findRequiredView(source, R.id.chart_type_tv, "field 'chartTypeTv'");
    target.chartTypeTv = (TextView) finder.castView(view, R.id.chart_type_tv, "field 'chartTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.bottomViewPager, "field 'mBottomViewPager'");
    target.mBottomViewPager = (ViewPager) finder.castView(view, R.id.bottomViewPager, "field 'mBottomViewPager'");
    view = (View) finder.findRequiredView(source, R.id.details_change_item, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.details_change_item, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.rg_sleep_oxgen, "field 'rg_sleep_oxgen'");
    target.rg_sleep_oxgen = (RgSleepOxgen) finder.castView(view, R.id.rg_sleep_oxgen, "field 'rg_sleep_oxgen'");
    view = (View) finder.findRequiredView(source, R.id.chart_type_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed on is chart_type_iv, so the id check in onViewClicked passes.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.chartContainer = null;
    target.chartTypeTv = null;
    target.mBottomViewPager = null;
    target.tabLayout = null;
    target.rg_sleep_oxgen = null;
  }
}
