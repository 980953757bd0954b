/*
 * Binds HtmlActivity's back button, title and web view to views under the given root, and routes
 * back-button clicks to onClick.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  private View backClickView;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.local_html_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.local_html_back, "field 'mBack'", ImageView.class);
    backClickView = view;
    // The debounced listener ignores repeat taps until it re-enables itself, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.local_html_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.local_html_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity target = this.target;
    // A second unbind throws; the first one nulls the fields and drops the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mWebView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
