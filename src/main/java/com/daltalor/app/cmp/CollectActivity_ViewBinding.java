/*
 * Wires CollectActivity's layout views into its fields and sends clicks on the back and menu icons
 * to its onClick. The constructor binds everything and must be given a view tree that holds every
 * required id. unbind reverses that binding and may run only once.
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

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between the constructor and unbind. A null value means unbind has already
   * run.
   */
  private CollectActivity target;

  /**
   * Kept only so unbind can detach this view's click listener after the activity's own field has
   * been nulled.
   */
  private View mBackView;

  private View mMenuView;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks this id. The description string names the field
    // and method in that exception.
    view = Utils.findRequiredView(source, R.id.collection_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.collection_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener ignores a click that arrives before the next frame after an accepted
    // one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.collection_menu, "field 'mMenu'", ImageView.class);
    mMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_swip_view, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind fails here instead of dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mMenu = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mMenuView.setOnClickListener(null);
    mMenuView = null;
  }
}
