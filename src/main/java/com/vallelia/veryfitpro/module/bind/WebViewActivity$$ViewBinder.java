/*
 * Looks up seven views of WebViewActivity's layout by id, casts each to its field type and stores
 * it in the matching activity field. unbind sets the same seven fields back to null. No listeners
 * are attached here; the activity wires the reload layout itself in initEvent.
 */
package com.vallelia.veryfitpro.module.bind;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when an id is absent from the source, so each of these
    // seven ids must exist in the bound layout; a wrong view type fails in castView.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.layout_mid, "field 'layoutMid'");
    target.layoutMid = finder.castView(view, R.id.layout_mid, "field 'layoutMid'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.layout_parent, "field 'layoutParent'");
    target.layoutParent = finder.castView(view, R.id.layout_parent, "field 'layoutParent'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.layout_reload, "field 'mLayoutReload'");
    target.mLayoutReload = finder.castView(view, R.id.layout_reload, "field 'mLayoutReload'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped here. The WebView itself is removed and destroyed by the
    // activity's onDestroy.
    target.layoutLeft = null;
    target.layoutMid = null;
    target.layoutRight = null;
    target.layoutParent = null;
    target.mWebView = null;
    target.progressbar = null;
    target.mLayoutReload = null;
  }
}
