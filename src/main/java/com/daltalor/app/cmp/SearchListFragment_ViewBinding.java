/*
 * Looks up the fragment's sort controls, coupon switch, result list, refresh layout and
 * move-to-top frame in an inflated view tree and stores them in the fragment's fields. Debounced
 * clicks on the move-to-top frame go to the fragment's onClicked. Each lookup is required, so a
 * missing id or a wrong view type fails in the constructor instead of leaving a null field. unbind
 * undoes all of this once, and a second call throws.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltalor.app.core.view.SwitchButton;

public class SearchListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and kept until unbind, which uses the null to detect a repeated call.
   */
  private SearchListFragment target;

  /**
   * Held apart from the fragment's field so unbind can still detach the listener after that field
   * is cleared.
   */
  private View viewMoveTop;

  @UiThread
  public SearchListFragment_ViewBinding(final SearchListFragment target, View source) {
    this.target = target;

    View view;
    target.searchSortA = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_a, "field 'searchSortA'", RadioButton.class);
    target.searchSortB = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_b, "field 'searchSortB'", RadioButton.class);
    target.searchSortC = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_c, "field 'searchSortC'", RadioButton.class);
    target.searchSortGroup = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_group, "field 'searchSortGroup'", RadioGroup.class);
    target.searchSortCouponText = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_text, "field 'searchSortCouponText'", TextView.class);
    target.searchSortCouponBtn = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_btn, "field 'searchSortCouponBtn'", SwitchButton.class);
    target.searchSortLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_layout, "field 'searchSortLayout'", LinearLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
    // One lookup feeds both the field and the click listener, so the description names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.base_activity_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
    target.baseActivityMoveTop = Utils.castView(view, R.id.base_activity_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
    viewMoveTop = view;
    // Debouncing drops rapid repeated clicks, so a quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.sortCouponlayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_layout, "field 'sortCouponlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above.
    this.target = null;

    target.searchSortA = null;
    target.searchSortB = null;
    target.searchSortC = null;
    target.searchSortGroup = null;
    target.searchSortCouponText = null;
    target.searchSortCouponBtn = null;
    target.searchSortLayout = null;
    target.searchRecyclerView = null;
    target.searchSwipLayout = null;
    target.baseActivityMoveTop = null;
    target.sortCouponlayout = null;

    // Removing the listener drops the anonymous listener's hold on the fragment it captured in the
    // constructor.
    viewMoveTop.setOnClickListener(null);
    viewMoveTop = null;
  }
}
