/*
 * Copies the firmware update screen's eleven views into its fields and clears them again. bind
 * looks each id up in source and casts the view to the field's type. unbind sets the same fields
 * back to null. bind must run before any of these fields is read. A field added to the screen
 * needs a lookup pair in bind and a null line in unbind, or it stays unset or keeps its view.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds the firmware update screen's views by id, in the form of the other binders.
 */
public class DeviceUpdateActivity$$ViewBinder<T extends DeviceUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is the description ButterKnife puts in its error when an id is missing
   * from source or the view does not fit the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; only the cast result is kept, in the target's
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutTop = finder.castView(view, R.id.layout_top, "field 'mLayoutTop'");
    view = finder.findRequiredView(source, R.id.iv_new_version, "field 'mIvUpdate'");
    target.mIvUpdate = finder.castView(view, R.id.iv_new_version, "field 'mIvUpdate'");
    view = finder.findRequiredView(source, R.id.iv_update_pb, "field 'mIvPb'");
    target.mIvPb = finder.castView(view, R.id.iv_update_pb, "field 'mIvPb'");
    view = finder.findRequiredView(source, R.id.tv_new_version_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_new_version_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_new_version, "field 'mNewVersionTv'");
    target.mNewVersionTv = finder.castView(view, R.id.tv_new_version, "field 'mNewVersionTv'");
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'mUpdateContentTv'");
    target.mUpdateContentTv = finder.castView(view, R.id.tv_update_content, "field 'mUpdateContentTv'");
    view = finder.findRequiredView(source, R.id.update_progress_pb, "field 'mUpdateProgressPb'");
    target.mUpdateProgressPb = finder.castView(view, R.id.update_progress_pb, "field 'mUpdateProgressPb'");
    view = finder.findRequiredView(source, R.id.update_btn, "field 'mUpdateBtn'");
    target.mUpdateBtn = finder.castView(view, R.id.update_btn, "field 'mUpdateBtn'");
    view = finder.findRequiredView(source, R.id.tv_update_progress, "field 'mUpdateProgressTv'");
    target.mUpdateProgressTv = finder.castView(view, R.id.tv_update_progress, "field 'mUpdateProgressTv'");
    view = finder.findRequiredView(source, R.id.layout_update_button, "field 'mLayoutUpdate'");
    target.mLayoutUpdate = finder.castView(view, R.id.layout_update_button, "field 'mLayoutUpdate'");
    view = finder.findRequiredView(source, R.id.update_surplus_ll, "field 'mUpdateSurplusLl'");
    target.mUpdateSurplusLl = finder.castView(view, R.id.update_surplus_ll, "field 'mUpdateSurplusLl'");
  }

  /**
   * Clears every field bind filled, in the same order, so the target no longer refers to the
   * released views; a field left out here would keep its view reachable.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTop = null;
    target.mIvUpdate = null;
    target.mIvPb = null;
    target.mTvTitle = null;
    target.mNewVersionTv = null;
    target.mUpdateContentTv = null;
    target.mUpdateProgressPb = null;
    target.mUpdateBtn = null;
    target.mUpdateProgressTv = null;
    target.mLayoutUpdate = null;
    target.mUpdateSurplusLl = null;
  }
}
