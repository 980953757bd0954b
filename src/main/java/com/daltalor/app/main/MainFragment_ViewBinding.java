/*
 * Assigns MainFragment's ten view fields from its inflated layout by id, and clears them again on
 * unbind. mHolder is looked up as a plain View; the rest are checked against their field types.
 * The id bound to fenleiText, main_scroll_fenlei, is also the anchor MainFragment.initData uses to
 * place the scroll view to its left, so both must refer to the same view.
 */
package com.daltalor.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltalor.app.core.view.indicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source; the typed lookups below also throw
    // when the view is of another class.
    target.mHolder = Utils.findRequiredView(source, R.id.main_holder, "field 'mHolder'");
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.main_search_content, "field 'mSearchContent'", LinearLayout.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.main_search_bar, "field 'mSearchBar'", TextView.class);
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.main_search_msg, "field 'mMsgLL'", LinearLayout.class);
    target.mMsgImg = Utils.findRequiredViewAsType(source, R.id.main_msg_img, "field 'mMsgImg'", ImageView.class);
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.main_scroll_content, "field 'mScrollContent'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'scrollView'", ScrollView.class);
    target.fenleiText = Utils.findRequiredViewAsType(source, R.id.main_scroll_fenlei, "field 'fenleiText'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target first makes unbind work only once; a repeat call throws rather than touching
    // the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHolder = null;
    target.mSearchContent = null;
    target.mSearchBar = null;
    target.mMsgLL = null;
    target.mMsgImg = null;
    target.mScrollContent = null;
    target.scrollView = null;
    target.fenleiText = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
