package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the history views and routes the back and menu clicks to onClicked.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View backClickView;
  private View menuClickView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    View view;
    // a is used for views that need a click listener; the same view is then cast to ImageView.
    view = c_2.a(source, R.id.history_back, "field 'mBack' and method 'onClicked'");
    target.mBack = c_2.a(view, R.id.history_back, "field 'mBack'", ImageView.class);
    // The view is kept so its listener can be removed in unbind.
    backClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onClicked(view);
      }
    });
    view = c_2.a(source, R.id.history_menu, "field 'menu' and method 'onClicked'");
    target.menu = c_2.a(view, R.id.history_menu, "field 'menu'", ImageView.class);
    menuClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onClicked(view);
      }
    });
    // These views have no handlers, so they are looked up with b only.
    target.mRefreshLayout = c_2.b(source, R.id.history_easyrefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = c_2.b(source, R.id.history_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void a() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.mBack = null;
    target.menu = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer point to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
