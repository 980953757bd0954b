/*
 * Connects RegisterActivity to the views of its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click handlers that all
 * forward to the activity's onClicked; unbind reverses this. The four clickable views are also
 * kept in this object's own fields, because unbind needs them to detach listeners after the
 * activity's fields are nulled. The constructor must run on the UI thread once the views exist,
 * and unbind may run only once after it.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what makes a second unbind call throw.
   */
  private RegisterActivity target;

  private View viewRegBack;

  private View viewRegPhoneClear;

  private View viewRegArguments;

  private View viewRegLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description string when the id is
    // missing, so a layout without reg_back stops binding here instead of leaving mBack null.
    view = Utils.findRequiredView(source, R.id.reg_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.reg_back, "field 'mBack'", ImageView.class);
    viewRegBack = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = Utils.castView(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
    viewRegPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'psw'", EditText.class);
    target.pswClear = Utils.findRequiredViewAsType(source, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);
    target.smscode = Utils.findRequiredViewAsType(source, R.id.reg_smscode, "field 'smscode'", EditText.class);
    target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);
    target.reg = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'reg'", Button.class);
    view = Utils.findRequiredView(source, R.id.reg_arguments, "field 'argument' and method 'onClicked'");
    target.argument = Utils.castView(view, R.id.reg_arguments, "field 'argument'", TextView.class);
    viewRegArguments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // reg_login has no field in the activity and only its click is bound, so this is the one
    // clickable lookup without a castView.
    view = Utils.findRequiredView(source, R.id.reg_login, "method 'onClicked'");
    viewRegLogin = view;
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
    // The target is read into a local and the field cleared first, so the rest of the method works
    // on the old target while any repeated call sees null.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.phone = null;
    target.phoneClear = null;
    target.psw = null;
    target.pswClear = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.reg = null;
    target.argument = null;

    // The anonymous listeners hold a reference to the activity, so removing them from the kept
    // views stops those views from keeping the activity reachable.
    viewRegBack.setOnClickListener(null);
    viewRegBack = null;
    viewRegPhoneClear.setOnClickListener(null);
    viewRegPhoneClear = null;
    viewRegArguments.setOnClickListener(null);
    viewRegArguments = null;
    viewRegLogin.setOnClickListener(null);
    viewRegLogin = null;
  }
}
