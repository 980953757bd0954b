/*
 * Connects LoginActivity's view fields to views found by id under a source view. It sends clicks
 * on the back, phone-clear, password-clear, register and agreement views to the activity's
 * onClicked. The other views, among them the send-code text and the login button, are only
 * assigned here, and the activity attaches its own listeners to those in initViews. unbind
 * reverses both steps once, nulling the fields and detaching the five listeners held in this
 * binding's own fields.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these five views is stored so that unbind can detach the listener it is given here.
   */
  private View backView;

  private View phoneClearView;

  private View pswClearView;

  private View regView;

  private View argumentView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener: it is looked up
    // as a plain View, cast to the field's type, stored, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.login_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.login_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Clicks go to onClicked, not onClick; the activity's onClick handles only the views it wires
    // itself, so a case added there for these ids would not fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = Utils.castView(view, R.id.login_phone_clear, "field 'phoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.pswLayout = Utils.findRequiredViewAsType(source, R.id.login_psw_layout, "field 'pswLayout'", RelativeLayout.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_psw_clear, "field 'pswClear' and method 'onClicked'");
    target.pswClear = Utils.castView(view, R.id.login_psw_clear, "field 'pswClear'", ImageView.class);
    pswClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.smsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'smsLayout'", RelativeLayout.class);
    target.smscode = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smscode'", EditText.class);
    target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.login_smscode_get, "field 'sendSmsBtn'", TextView.class);
    // The checkbox gets no listener here; the activity makes itself the check listener after
    // setting the initial checked state.
    target.cbox = Utils.findRequiredViewAsType(source, R.id.login_alt_right, "field 'cbox'", CheckBox.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_reg_btn, "field 'reg' and method 'onClicked'");
    target.reg = Utils.castView(view, R.id.login_reg_btn, "field 'reg'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_arguments, "field 'argument' and method 'onClicked'");
    target.argument = Utils.castView(view, R.id.login_arguments, "field 'argument'", TextView.class);
    argumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.phone = null;
    target.phoneClear = null;
    target.pswLayout = null;
    target.psw = null;
    target.pswClear = null;
    target.smsLayout = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.cbox = null;
    target.login = null;
    target.reg = null;
    target.argument = null;

    // Listeners are detached last; these views stay reachable through this binding's own fields
    // even after the activity's fields are nulled.
    backView.setOnClickListener(null);
    backView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    pswClearView.setOnClickListener(null);
    pswClearView = null;
    regView.setOnClickListener(null);
    regView = null;
    argumentView.setOnClickListener(null);
    argumentView = null;
  }
}
