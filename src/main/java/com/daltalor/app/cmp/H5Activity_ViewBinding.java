/*
 * Connects H5Activity to its layout. The constructor looks up the header, back and refresh images,
 * title, progress bar and WebView by id in source and stores them in the activity's fields. It
 * attaches debounced click listeners to back and refresh that both call the activity's onClick,
 * which tells them apart by view id. unbind nulls those fields, detaches both listeners and throws
 * if called a second time.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View backClickView;

  private View refreshClickView;

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.h5_page_head_layout, "field 'headLayout'", RelativeLayout.class);
    // Back and refresh are first fetched as plain views so the same view can be stored as an
    // ImageView and also given the click listener.
    view = Utils.findRequiredView(source, R.id.h5_page_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.h5_page_back, "field 'mBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.h5_page_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.h5_page_refresh, "field 'mRefresh' and method 'onClick'");
    target.mRefresh = Utils.castView(view, R.id.h5_page_refresh, "field 'mRefresh'", ImageView.class);
    // Kept so unbind can detach this listener after the activity's fields are nulled.
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.h5_page_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_page_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the check above and throw.
    this.target = null;

    target.headLayout = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mProgressBar = null;
    target.mWebView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
