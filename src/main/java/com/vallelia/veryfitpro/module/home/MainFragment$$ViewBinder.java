/*
 * Wires a MainFragment to its inflated layout. bind looks up the list, the floating view and the
 * status-bar placeholder by id, where ButterKnife's Finder fails if a required view is absent, and
 * then stores two colours. unbind nulls only those three view references.
 */
package com.vallelia.veryfitpro.module.home;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.LuListView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mTimeLineLV = (LuListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mTimeLineLV'"), R.id.listView, "field 'mTimeLineLV'");
    target.suspensionView = (View) finder.findRequiredView(source, R.id.suspension_view, "field 'suspensionView'");
    target.state_bar_view = (View) finder.findRequiredView(source, R.id.state_bar_view, "field 'state_bar_view'");
    // The colour ints are read once here and stay in the fragment after unbind.
    Resources res = finder.getContext(source).getResources();
    target.selColor = res.getColor(R.color.bcv_sel_color);
    target.unselColor = res.getColor(R.color.bcv_unsel_color);
  }

  @Override
  public void unbind(T target) {
    target.mTimeLineLV = null;
    target.suspensionView = null;
    target.state_bar_view = null;
  }
}
