/*
 * Looks up the back icon, the menu icon, the refresh layout and the RecyclerView in the given root
 * and assigns them to MessageActivity's fields. Clicks on both icons are forwarded to the
 * activity's single onClick, which tells them apart by view id. unbind clears the four fields and
 * both listeners. It may run only once per binding, and a second call throws.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and it acts as the guard against unbinding twice.
   */
  private MessageActivity target;

  /**
   * The clickable back view is kept so unbind can remove its listener.
   */
  private View backView;

  /**
   * The clickable menu view is kept for the same reason.
   */
  private View menuView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity activity, View source) {
    this.target = activity;

    View view;
    // If the view is missing, the error names both the field and the method it was meant for.
    view = Utils.findRequiredView(source, R.id.message_back, "field 'mBack' and method 'onClick'");
    activity.mBack = Utils.castView(view, R.id.message_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Debounced, so a burst of taps causes one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Uses the same onClick as the back icon, so that method must branch on the view id.
    view = Utils.findRequiredView(source, R.id.message_menu, "field 'mMenu' and method 'onClick'");
    activity.mMenu = Utils.castView(view, R.id.message_menu, "field 'mMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The cast must match the view type in the layout, or the lookup fails with the field named in
    // the message.
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_swip_view, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity activity = target;
    // Any call after the first stops here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.mBack = null;
    activity.mMenu = null;
    activity.mRefreshLayout = null;
    activity.mRecyclerView = null;

    // Clearing the listeners releases their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
