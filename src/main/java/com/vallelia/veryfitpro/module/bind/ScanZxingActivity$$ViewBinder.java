/*
 * Looks up the viewfinder, preview surface and hand-connect text of ScanZxingActivity's layout by
 * id and stores each in its matching activity field. Clicks on the hand-connect text go to
 * onViewClicked. unbind sets the same three fields back to null.
 */
package com.vallelia.veryfitpro.module.bind;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.ViewfinderView;

public class ScanZxingActivity$$ViewBinder<T extends ScanZxingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_viewfinder, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.view_viewfinder, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.view_preview, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.view_preview, "field 'surfaceView'");
    // ButterKnife's findRequiredView fails when the id is missing from the source, so all three
    // ids must exist in the layout this binder runs on.
    view = finder.findRequiredView(source, R.id.tv_hand_connect, "field 'tvHandConnect' and method 'onViewClicked'");
    target.tvHandConnect = finder.castView(view, R.id.tv_hand_connect, "field 'tvHandConnect'");
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so a
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewfinderView = null;
    target.surfaceView = null;
    target.tvHandConnect = null;
  }
}
