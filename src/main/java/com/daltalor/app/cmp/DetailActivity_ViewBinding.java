package com.daltalor.app.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the bindings as cleared.
   */
  private DetailActivity target;

  private View mBackView;

  /**
   * Like the other view fields below, this one exists only so unbind can detach the click listener
   * from the second back icon.
   */
  private View backbView;

  private View moveTopView;

  private View collectView;

  private View shareView;

  private View purchaseView;

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source. The message names mBack and onClicked, so a bad
    // layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.detail_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener lets through one click per frame, so rapid taps on any of these
    // buttons call onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
    // placeholdView is bound as a plain View, so no cast is needed and any widget type with this
    // id is accepted.
    target.placeholdView = Utils.findRequiredView(source, R.id.detail_head_plview, "field 'placeholdView'");
    view = Utils.findRequiredView(source, R.id.detail_backb, "field 'backb' and method 'onClicked'");
    target.backb = Utils.castView(view, R.id.detail_backb, "field 'backb'", ImageView.class);
    backbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The three radio buttons are only bound to fields. They get no click listener, so any
    // selection handling is up to the activity.
    target.bbRb = Utils.findRequiredViewAsType(source, R.id.detail_title_bb, "field 'bbRb'", RadioButton.class);
    target.xqRb = Utils.findRequiredViewAsType(source, R.id.detail_title_xq, "field 'xqRb'", RadioButton.class);
    target.tjRb = Utils.findRequiredViewAsType(source, R.id.detail_title_tj, "field 'tjRb'", RadioButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_easy_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_parent_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_move_top, "field 'moveTop' and method 'onClicked'");
    target.moveTop = Utils.castView(view, R.id.detail_move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // btmLayout is the container, while the collect, share and purchase entries inside it are
    // bound and wired one by one below.
    target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_btm_collect, "field 'mCollect' and method 'onClicked'");
    target.mCollect = Utils.castView(view, R.id.detail_btm_collect, "field 'mCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_share, "field 'mShare' and method 'onClicked'");
    target.mShare = Utils.castView(view, R.id.detail_btm_share, "field 'mShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_purchase, "field 'mPurchase' and method 'onClicked'");
    target.mPurchase = Utils.castView(view, R.id.detail_btm_purchase, "field 'mPurchase'", TextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Makes a second unbind throw instead of hitting the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.headLayout = null;
    target.placeholdView = null;
    target.backb = null;
    target.bbRb = null;
    target.xqRb = null;
    target.tjRb = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
    target.btmLayout = null;
    target.mCollect = null;
    target.mShare = null;
    target.mPurchase = null;

    // Listeners are removed through the kept views because the activity's own fields were just
    // nulled above.
    mBackView.setOnClickListener(null);
    mBackView = null;
    backbView.setOnClickListener(null);
    backbView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
