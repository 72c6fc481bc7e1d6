/*
 * Connects a MeFragment's layout views to its fields and to its single click handler, following
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in the given source,
 * stores the seven that have a field on the target, and attaches a debouncing listener to twelve
 * ids, all of which call target.onClick with the clicked view. unbind nulls only those seven
 * fields; it leaves the click listeners attached.
 */
package com.vallelia.veryfitpro.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

public class MeFragment$$ViewBinder<T extends com.vallelia.veryfitpro.module.me.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field in that error, so a layout missing this view fails at bind time.
    target.tvUserName = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    // One local is reused for every lookup below, because each view is needed only long enough to
    // store it and attach its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.il_sys_systems, "field 'sysSettingItem' and method 'onClick'");
    target.sysSettingItem = finder.castView(view, R.id.il_sys_systems, "field 'sysSettingItem'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still pending, so a fast double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.il_faq, "field 'faqItem' and method 'onClick'");
    target.faqItem = finder.castView(view, R.id.il_faq, "field 'faqItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mine_header, "field 'headerImg' and method 'onClick'");
    target.headerImg = finder.castView(view, R.id.mine_header, "field 'headerImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlBackUp, "field 'rlBackUp' and method 'onClick'");
    target.rlBackUp = finder.castView(view, R.id.rlBackUp, "field 'rlBackUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.item_third_party, "field 'mItemThirdParty' and method 'onClick'");
    target.mItemThirdParty = finder.castView(view, R.id.item_third_party, "field 'mItemThirdParty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.authority_management, "field 'mAuthorityManagement' and method 'onClick'");
    target.mAuthorityManagement = finder.castView(view, R.id.authority_management, "field 'mAuthorityManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next six ids have a click handler but no field, so they are only looked up and given a
    // listener, and unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.il_person_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.il_target_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_agreements, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.privacy_disagree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.device_manual, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The field names match the seven that bind assigned; a view field added in bind must also be
    // cleared here.
    target.tvUserName = null;
    target.sysSettingItem = null;
    target.faqItem = null;
    target.headerImg = null;
    target.rlBackUp = null;
    target.mItemThirdParty = null;
    target.mAuthorityManagement = null;
  }
}
