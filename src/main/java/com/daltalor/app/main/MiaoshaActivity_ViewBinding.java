/*
 * Binds MiaoshaActivity's WebView field from the layout by id and clears it on unbind.
 */
package com.daltalor.app.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiaoshaActivity_ViewBinding implements Unbinder {
  private MiaoshaActivity target;

  @UiThread
  public MiaoshaActivity_ViewBinding(MiaoshaActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.miaosha_web, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    MiaoshaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
