/*
 * Connects MainActivity's layout to its fields and its click handler. bind looks up each view by
 * id in source through the finder and stores fifteen of them in the activity's fields. It also
 * attaches a debouncing click listener to fourteen views, four of them stored ones, and each
 * listener forwards to onViewClick. unbind clears the same fifteen fields. bind needs the layout
 * holding these ids to be in place already; a missing id or a view of the wrong type stops binding
 * with an error that names the field or method.
 */
package com.vallelia.veryfitpro.module.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * The bound type is generic so a subclass of MainActivity can reuse this binder; it only touches
 * package-visible fields and the public onViewClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding fails at the first id the layout lacks. The text argument
   * only feeds the error message that names the affected field or method. The order of steps
   * matters only in that a failure leaves the fields before it set and those after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the field's declared type, here RadioGroup, and raises
    // an error naming the field if the view is of a different class.
    target.rgTabTheme = finder.castView((View) finder.findRequiredView(source, R.id.rg_tab_theme, "field 'rgTabTheme'"), R.id.rg_tab_theme, "field 'rgTabTheme'");
    // This one local is reused for every view that both fills a field and receives a listener, so
    // a single lookup serves both purposes.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rb_tab_run, "field 'rbTabRun' and method 'onViewClick'");
    target.rbTabRun = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // calling doClick. Passing the clicked view on lets onViewClick tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlMenuRun = finder.castView((View) finder.findRequiredView(source, R.id.rl_arc_menu_run, "field 'rlMenuRun'"), R.id.rl_arc_menu_run, "field 'rlMenuRun'");
    target.rlBloodPressure = finder.castView((View) finder.findRequiredView(source, R.id.rl_arc_menu_blood, "field 'rlBloodPressure'"), R.id.rl_arc_menu_blood, "field 'rlBloodPressure'");
    target.llBottom = finder.castView((View) finder.findRequiredView(source, R.id.bottom_theme_change, "field 'llBottom'"), R.id.bottom_theme_change, "field 'llBottom'");
    target.rl_only_weight = finder.castView((View) finder.findRequiredView(source, R.id.rl_only_weight, "field 'rl_only_weight'"), R.id.rl_only_weight, "field 'rl_only_weight'");
    // No cast is needed for fields declared as plain View, so the found view is assigned directly.
    target.menuBg = (View) finder.findRequiredView(source, R.id.content_root, "field 'menuBg'");
    target.ivRun = (View) finder.findRequiredView(source, R.id.iv_run, "field 'ivRun'");
    view = (View) finder.findRequiredView(source, R.id.rl_run, "field 'rlRun' and method 'onViewClick'");
    target.rlRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlView, "field 'rlView' and method 'onViewClick'");
    target.rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_menu_content, "field 'rlMenuContent' and method 'onViewClick'");
    target.rlMenuContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlSyncho = (View) finder.findRequiredView(source, R.id.rlSyncho, "field 'rlSyncho'");
    target.tvSynchroProgress = finder.castView((View) finder.findRequiredView(source, R.id.tvSynchroProgress, "field 'tvSynchroProgress'"), R.id.tvSynchroProgress, "field 'tvSynchroProgress'");
    target.mTabUserButton = finder.castView((View) finder.findRequiredView(source, R.id.rb_tab_user, "field 'mTabUserButton'"), R.id.rb_tab_user, "field 'mTabUserButton'");
    target.mRbTabDevice = finder.castView((View) finder.findRequiredView(source, R.id.rb_tab_device, "field 'mRbTabDevice'"), R.id.rb_tab_device, "field 'mRbTabDevice'");
    ((View) finder.findRequiredView(source, R.id.rlView2, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      // From here on the views are looked up only to receive a click listener and are never stored
      // on the target. There are ten of them: the arc-menu icons and the extra tap areas. unbind
      // therefore has nothing to clear for them.
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_muil_sport, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_path_sport, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_weight, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_bloodpressure, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_muil_sport_blood, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_path_sport_blood, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_weight_blood, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_weight_only, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.rlView3, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Sets each of the fifteen stored fields back to null so the activity no longer holds its views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.rgTabTheme = null;
    target.rbTabRun = null;
    target.rlMenuRun = null;
    target.rlBloodPressure = null;
    target.llBottom = null;
    target.rl_only_weight = null;
    target.menuBg = null;
    target.ivRun = null;
    target.rlRun = null;
    target.rlView = null;
    target.rlMenuContent = null;
    target.rlSyncho = null;
    target.tvSynchroProgress = null;
    target.mTabUserButton = null;
    target.mRbTabDevice = null;
  }
}
