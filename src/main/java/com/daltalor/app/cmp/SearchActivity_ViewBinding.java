/*
 * Looks up the views of a SearchActivity inside a given root view, stores each one in the
 * activity's fields, and wires four of them to the activity's click handlers; unbind reverses both
 * steps. The constructor must run on the UI thread with a source view that already holds every
 * listed id, because each lookup is required. The four clickable views are also kept in this
 * object's own fields, so unbind can still detach their listeners after it clears the activity's
 * references. The target field doubles as a flag: non-null means bound, and null means unbind has
 * already run.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltalor.app.core.view.SwitchButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These fields let unbind reach the four clickable views to remove their listeners. Each is set
   * once in the constructor.
   */
  private View searchEditView;
  private View searchBtnView;
  private View gonglueMoreView;
  private View historyClearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type. A layout change therefore fails at binding time rather
    // than as a later null.
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    View view;
    // The description names both the field and the handler, so a failure message points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onClicked'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled and
    // re-enabled on the main thread, so a double tap calls the handler once. Three views route to
    // onClicked and search_btn routes to onClick; the handler receives the clicked view as p0 to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor parameter, captured by the anonymous class, so it still
        // reaches the activity after unbind nulls this.target. Removing the listener in unbind is
        // what stops these calls.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.srchBtmMenuTb = Utils.findRequiredViewAsType(source, R.id.srch_btn_menu_tb, "field 'srchBtmMenuTb'", RadioButton.class);
    target.srchBtmMenuPdd = Utils.findRequiredViewAsType(source, R.id.srch_btn_menu_pdd, "field 'srchBtmMenuPdd'", RadioButton.class);
    target.srchShopTypeGroup = Utils.findRequiredViewAsType(source, R.id.srch_shop_type_group, "field 'srchShopTypeGroup'", RadioGroup.class);
    target.srchStepImg = Utils.findRequiredViewAsType(source, R.id.srch_step_img, "field 'srchStepImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_gonglue_more, "field 'searchGonglueMore' and method 'onClicked'");
    target.searchGonglueMore = Utils.castView(view, R.id.search_gonglue_more, "field 'searchGonglueMore'", TextView.class);
    gonglueMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.searchGonglueLayout = Utils.findRequiredViewAsType(source, R.id.search_gonglue_layout, "field 'searchGonglueLayout'", LinearLayout.class);
    target.searchHistoryText = Utils.findRequiredViewAsType(source, R.id.search_history_text, "field 'searchHistoryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'searchHistoryClear' and method 'onClicked'");
    target.searchHistoryClear = Utils.castView(view, R.id.search_history_clear, "field 'searchHistoryClear'", TextView.class);
    historyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", TagFlowLayout.class);
    target.searchDefaultAdvLayout = Utils.findRequiredViewAsType(source, R.id.search_default_adv_layout, "field 'searchDefaultAdvLayout'", RelativeLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.searchSortA = Utils.findRequiredViewAsType(source, R.id.search_sort_a, "field 'searchSortA'", RadioButton.class);
    target.searchSortB = Utils.findRequiredViewAsType(source, R.id.search_sort_b, "field 'searchSortB'", RadioButton.class);
    target.searchSortC = Utils.findRequiredViewAsType(source, R.id.search_sort_c, "field 'searchSortC'", RadioButton.class);
    target.searchSortGroup = Utils.findRequiredViewAsType(source, R.id.search_sort_group, "field 'searchSortGroup'", RadioGroup.class);
    target.searchSortCouponText = Utils.findRequiredViewAsType(source, R.id.search_sort_coupon_text, "field 'searchSortCouponText'", TextView.class);
    // SwitchButton comes from the app's core view package. A view of any other class under this id
    // fails the cast here.
    target.searchSortCouponBtn = Utils.findRequiredViewAsType(source, R.id.search_sort_coupon_btn, "field 'searchSortCouponBtn'", SwitchButton.class);
    target.searchSortLayout = Utils.findRequiredViewAsType(source, R.id.search_sort_layout, "field 'searchSortLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the rest of the method
    // can still null the activity's fields.
    SearchActivity target = this.target;
    // Because target is null after the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the activity drop its view tree even if this binder object
    // outlives it.
    target.searchIcon = null;
    target.searchEdit = null;
    target.searchBtn = null;
    target.searchLayout = null;
    target.srchBtmMenuTb = null;
    target.srchBtmMenuPdd = null;
    target.srchShopTypeGroup = null;
    target.srchStepImg = null;
    target.searchGonglueMore = null;
    target.searchGonglueLayout = null;
    target.searchHistoryText = null;
    target.searchHistoryClear = null;
    target.searchFlowlayout = null;
    target.searchDefaultAdvLayout = null;
    target.searchHistoryLayout = null;
    target.searchSortA = null;
    target.searchSortB = null;
    target.searchSortC = null;
    target.searchSortGroup = null;
    target.searchSortCouponText = null;
    target.searchSortCouponBtn = null;
    target.searchSortLayout = null;

    // The views may still be alive, and their anonymous listeners hold the activity. Leaving the
    // listeners in place would keep the activity reachable and let late clicks call into it.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    gonglueMoreView.setOnClickListener(null);
    gonglueMoreView = null;
    historyClearView.setOnClickListener(null);
    historyClearView = null;
  }
}
