/*
 * Binds HistoryActivity's back and menu icons, refresh layout and list to views under the given
 * root. It routes clicks on both icons to onClicked, which tells them apart by id. unbind nulls
 * the fields and removes both click listeners, so the views no longer point at the activity.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View backClickView;
  private View menuClickView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing; the same view is then cast, kept for unbind and
    // given a debounced listener.
    view = Utils.findRequiredView(source, R.id.history_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.history_back, "field 'mBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops further taps on debounced views until its posted re-enable
    // runs, so a double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_menu, "field 'menu' and method 'onClicked'");
    target.menu = Utils.castView(view, R.id.history_menu, "field 'menu'", ImageView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.history_easyrefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.menu = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
