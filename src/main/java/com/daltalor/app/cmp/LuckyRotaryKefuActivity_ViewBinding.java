/*
 * Binds the views of LuckyRotaryKefuActivity's screen to the activity's fields and sends clicks on
 * the back icon and the copy button to the activity's onClicked. The constructor does all of the
 * binding in one pass, looking up three views in the given root. unbind undoes it by clearing
 * those fields and both click listeners. It can run once per binding, and a second call throws.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckyRotaryKefuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, and it also serves as the flag that makes a second
   * unbind fail.
   */
  private LuckyRotaryKefuActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View backView;

  private View copyView;

  @UiThread
  public LuckyRotaryKefuActivity_ViewBinding(LuckyRotaryKefuActivity activity, View source) {
    this.target = activity;

    View view;
    // The description text names the field and the method in the error raised if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.rotary_kefu_back, "field 'mBack' and method 'onClicked'");
    activity.mBack = Utils.castView(view, R.id.rotary_kefu_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicked(p0);
      }
    });
    activity.msg = Utils.findRequiredViewAsType(source, R.id.rot_kf_wechat, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rot_kf_copy, "field 'copyBtn' and method 'onClicked'");
    activity.copyBtn = Utils.castView(view, R.id.rot_kf_copy, "field 'copyBtn'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRotaryKefuActivity activity = target;
    // Clearing target first means any later call fails here, before it touches the already cleared
    // views.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.mBack = null;
    activity.msg = null;
    activity.copyBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
