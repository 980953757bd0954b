/*
 * Looks up the back icon, the main panel, the list container and the RecyclerView in the given
 * root and assigns them to LuckyRotaryRecordActivity's fields. Clicks on the back icon go to the
 * activity's onClicked. unbind clears all four fields and the one listener. It works once per
 * binding, and a second call throws.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckyRotaryRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and it marks whether the bindings are still live.
   */
  private LuckyRotaryRecordActivity target;

  /**
   * Only the back icon gets a listener, so it is the only view kept for unbind.
   */
  private View backView;

  @UiThread
  public LuckyRotaryRecordActivity_ViewBinding(LuckyRotaryRecordActivity activity, View source) {
    this.target = activity;

    View view = Utils.findRequiredView(source, R.id.rotary_record_back, "field 'mBack' and method 'onClicked'");
    activity.mBack = Utils.castView(view, R.id.rotary_record_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Debounced, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicked(p0);
      }
    });
    // The view's type in the layout must match the class given here, or the lookup fails with the
    // field named in its message.
    activity.mainLayout = Utils.findRequiredViewAsType(source, R.id.rotary_record_layout, "field 'mainLayout'", LinearLayout.class);
    activity.listLayout = Utils.findRequiredViewAsType(source, R.id.rotary_record_list_layout, "field 'listLayout'", RelativeLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rotary_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRotaryRecordActivity activity = target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.mBack = null;
    activity.mainLayout = null;
    activity.listLayout = null;
    activity.mRecyclerView = null;

    // Detaching the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
