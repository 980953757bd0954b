/*
 * Binds MyFragment's header and service views from the inflated source view, and sends taps on the
 * avatar, phone, withdraw button and four order entries to the fragment's single onClick. The
 * constructor writes every view straight into the fragment's fields and keeps the seven tappable
 * views for later. unbind reverses this: it clears the fields and detaches the listeners, and it
 * may run only once.
 */
package com.daltalor.app.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

/**
 * Binds the header views of MyFragment and routes the avatar, phone, withdraw and order clicks to
 * its onClick; unbind must be called at most once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings are
   * already cleared.
   */
  private MyFragment target;
  /**
   * The seven views that get a click listener are kept so unbind can detach those listeners; views
   * with no listener need no field here.
   */
  private View view_my_icon;
  private View view_my_phone;
  private View view_my_tixian_btn;
  private View view_my_order_add;
  private View view_my_order_coming;
  private View view_my_order_in;
  private View view_my_order_fail;

  /**
   * Every id must exist in source: findRequiredView throws with the quoted field description if
   * one is missing, and castView fails if the view is not of the stated type.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.my_top_bg, "field 'mTopBg'", ImageView.class);
    target.mQianBaoLayout = Utils.findRequiredViewAsType(source, R.id.my_qianbao_layout, "field 'mQianBaoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_icon, "field 'mIcon' and method 'onClick'");
    target.mIcon = Utils.castView(view, R.id.my_icon, "field 'mIcon'", ImageView.class);
    view_my_icon = view;
    // The anonymous listener captures target, so this view holds the fragment until unbind removes
    // it; all seven listeners call the same onClick, which must tell them apart by the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.my_phone, "field 'mPhone'", TextView.class);
    view_my_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'mMoney'", TextView.class);
    target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.my_adv_content, "field 'mAdvContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_tixian_btn, "field 'mTixian' and method 'onClick'");
    target.mTixian = Utils.castView(view, R.id.my_tixian_btn, "field 'mTixian'", TextView.class);
    view_my_tixian_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myCenterLayout = Utils.findRequiredViewAsType(source, R.id.my_center_layout, "field 'myCenterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_order_add, "field 'mOrderAdd' and method 'onClick'");
    target.mOrderAdd = Utils.castView(view, R.id.my_order_add, "field 'mOrderAdd'", TextView.class);
    view_my_order_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_coming, "field 'mOrderComing' and method 'onClick'");
    target.mOrderComing = Utils.castView(view, R.id.my_order_coming, "field 'mOrderComing'", TextView.class);
    view_my_order_coming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_in, "field 'mOrderIn' and method 'onClick'");
    target.mOrderIn = Utils.castView(view, R.id.my_order_in, "field 'mOrderIn'", TextView.class);
    view_my_order_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_fail, "field 'mOrderFail' and method 'onClick'");
    target.mOrderFail = Utils.castView(view, R.id.my_order_fail, "field 'mOrderFail'", TextView.class);
    view_my_order_fail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'mBanner'", Banner.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'mServiceLayout'", LinearLayout.class);
    target.mServRecycler = Utils.findRequiredViewAsType(source, R.id.my_serv_recycler, "field 'mServRecycler'", RecyclerView.class);
    // mHolder is bound as a plain View, so no type is checked.
    target.mHolder = Utils.findRequiredView(source, R.id.my_holder, "field 'mHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fragment's fields are
    // cleared.
    MyFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBg = null;
    target.mQianBaoLayout = null;
    target.mIcon = null;
    target.mPhone = null;
    target.mMoney = null;
    target.mAdvContent = null;
    target.mTixian = null;
    target.myCenterLayout = null;
    target.mOrderAdd = null;
    target.mOrderComing = null;
    target.mOrderIn = null;
    target.mOrderFail = null;
    target.mBanner = null;
    target.mServiceLayout = null;
    target.mServRecycler = null;
    target.mHolder = null;

    // These fields were all set by the constructor, so they are non-null here; detaching the
    // listeners drops their captured reference to the fragment.
    view_my_icon.setOnClickListener(null);
    view_my_icon = null;
    view_my_phone.setOnClickListener(null);
    view_my_phone = null;
    view_my_tixian_btn.setOnClickListener(null);
    view_my_tixian_btn = null;
    view_my_order_add.setOnClickListener(null);
    view_my_order_add = null;
    view_my_order_coming.setOnClickListener(null);
    view_my_order_coming = null;
    view_my_order_in.setOnClickListener(null);
    view_my_order_in = null;
    view_my_order_fail.setOnClickListener(null);
    view_my_order_fail = null;
  }
}
