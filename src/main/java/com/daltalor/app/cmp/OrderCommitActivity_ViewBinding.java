/*
 * Connects an OrderCommitActivity to its inflated layout. The constructor looks up ten views by
 * id, stores them in the activity's fields and hooks three of them to the activity's onClick.
 * unbind reverses both steps and may run only once.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; setting it to null there marks the binding as
   * cleared.
   */
  private OrderCommitActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after it has nulled
   * the activity's fields.
   */
  private View viewBack;

  private View viewSub;

  private View viewExpd;

  @UiThread
  public OrderCommitActivity_ViewBinding(OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a removed
    // or renamed view shows up at bind time and not as a later null field.
    view = Utils.findRequiredView(source, R.id.order_com_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.order_com_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // Back, submit and expd all forward to the same target.onClick, so that method has to tell
    // them apart by the view it receives; the debouncing listener keeps rapid repeated taps from
    // each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oidLayout = Utils.findRequiredViewAsType(source, R.id.order_comit_oid_layout, "field 'oidLayout'", RelativeLayout.class);
    target.oidEdtxt = Utils.findRequiredViewAsType(source, R.id.order_comit_oid, "field 'oidEdtxt'", EditText.class);
    target.alt = Utils.findRequiredViewAsType(source, R.id.order_comit_alt, "field 'alt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_comit_sub, "field 'subBtn' and method 'onClick'");
    target.subBtn = Utils.castView(view, R.id.order_comit_sub, "field 'subBtn'", Button.class);
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expa = Utils.findRequiredViewAsType(source, R.id.order_comit_expa, "field 'expa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_comit_expd, "field 'expd' and method 'onClick'");
    target.expd = Utils.castView(view, R.id.order_comit_expd, "field 'expd'", TextView.class);
    viewExpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commitGroup = Utils.findRequiredViewAsType(source, R.id.order_comit_type_group, "field 'commitGroup'", RadioGroup.class);
    target.orderCommitBtb = Utils.findRequiredViewAsType(source, R.id.order_comit_menu_tb, "field 'orderCommitBtb'", RadioButton.class);
    target.orderCommitBpdd = Utils.findRequiredViewAsType(source, R.id.order_comit_menu_pdd, "field 'orderCommitBpdd'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.oidLayout = null;
    target.oidEdtxt = null;
    target.alt = null;
    target.subBtn = null;
    target.expa = null;
    target.expd = null;
    target.commitGroup = null;
    target.orderCommitBtb = null;
    target.orderCommitBpdd = null;

    // Clearing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewExpd.setOnClickListener(null);
    viewExpd = null;
  }
}
