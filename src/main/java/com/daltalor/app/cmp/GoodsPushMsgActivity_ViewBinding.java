/*
 * Connects GoodsPushMsgActivity to its layout. The constructor looks up six views by id in source,
 * casts each to its field type and stores it in the activity's fields. It also makes the back
 * image forward debounced clicks to the activity's onClick. unbind reverses this by nulling those
 * fields and detaching the click listener, and it may run only once.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsPushMsgActivity_ViewBinding implements Unbinder {
  private GoodsPushMsgActivity target;

  private View backClickView;

  @UiThread
  public GoodsPushMsgActivity_ViewBinding(final GoodsPushMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.hot_mat_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.hot_mat_back, "field 'mBack'", ImageView.class);
    // Kept so unbind can still remove the listener after the activity's field has been cleared.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hot_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.hot_move_top, "field 'moveTop'", FrameLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.hot_header_layout, "field 'headerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPushMsgActivity target = this.target;
    // A second call finds target already null and throws, so bindings can't be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
    target.headerLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
