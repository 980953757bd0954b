/*
 * Binds MaterialActivity's view fields from the inflated layout by id and sends back-button clicks
 * to its onClick. unbind reverses this by clearing the fields and removing the click listener.
 */
package com.daltalor.app.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialActivity_ViewBinding implements Unbinder {
  private MaterialActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View backView;

  @UiThread
  public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes this throw, and the description names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.mat_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.mat_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, which finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup throws if the id is absent or the view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mat_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mat_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.mat_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    MaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
