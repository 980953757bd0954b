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

public class DtkRankListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. unbind sets it to null, and that null state is how a repeated unbind
   * is detected.
   */
  private DtkRankListActivity target;

  /**
   * These two fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View mBackView;

  private View baseMoveTopView;

  @UiThread
  public DtkRankListActivity_ViewBinding(final DtkRankListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when source has no such id, and the message names mBack and onClick.
    view = Utils.findRequiredView(source, R.id.rank_list_mat_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.rank_list_mat_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener passes one click per frame, so a double tap calls finish once
    // through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_list_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.rank_list_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
    // The activity's getMoveTopView returns this same view, and onClicked hides it before
    // scrolling to the top.
    view = Utils.findRequiredView(source, R.id.rank_list_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
    target.baseActivityMoveTop = Utils.castView(view, R.id.rank_list_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
    baseMoveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rank_list_title, "field 'mTitle'", TextView.class);
    // headerLayout is resized in the activity's initData, so it must be bound before initData
    // runs.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.rank_list_header_layout, "field 'headerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DtkRankListActivity target = this.target;
    // A second unbind throws here rather than failing on the already-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.searchRecyclerView = null;
    target.searchSwipLayout = null;
    target.baseActivityMoveTop = null;
    target.mTitle = null;
    target.headerLayout = null;

    // Listeners are removed through the kept views, because the activity's fields were nulled just
    // above.
    mBackView.setOnClickListener(null);
    mBackView = null;
    baseMoveTopView.setOnClickListener(null);
    baseMoveTopView = null;
  }
}
