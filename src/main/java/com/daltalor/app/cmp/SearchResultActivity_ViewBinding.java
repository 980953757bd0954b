/*
 * Looks up the activity's search icon, edit box, search button, bar layout, tab indicator, pager
 * and scroll view in the inflated view tree and stores them in its fields. Debounced search button
 * clicks go to the activity's onClick. Missing views fail in the constructor, and unbind clears
 * the fields and the listener once, throwing if called again.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltalor.app.core.view.indicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so unbind can detach the click listener after searchBtn itself has been cleared.
   */
  private View viewSearchBtn;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_rlt_icon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_rlt_edit, "field 'searchEdit'", EditText.class);
    // A single lookup is shared by the searchBtn field and the click handler.
    view = Utils.findRequiredView(source, R.id.search_rlt_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_rlt_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    // Debounced, so a quick double tap runs onClick, and with it a search or mode switch, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_layout, "field 'searchLayout'", LinearLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.srch_rlt_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.srch_rlt_view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.srch_rlt_scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;
    target.searchEdit = null;
    target.searchBtn = null;
    target.searchLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;

    // Detaching drops the listener's reference to the activity, so the button no longer keeps it
    // alive.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
