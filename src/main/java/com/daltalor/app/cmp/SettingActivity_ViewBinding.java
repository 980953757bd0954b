/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id and
 * casts it into the matching activity field. It also gives the back button, both edit rows and
 * both bottom buttons a debouncing listener that forwards the click to SettingActivity.onClick.
 * References to those five clickable views are kept so unbind can detach their listeners later.
 * unbind clears the activity fields and the listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it serves as the guard against unbinding twice.
   */
  private SettingActivity target;

  /**
   * This and the four view fields below are kept only so unbind can remove the listeners set on
   * them.
   */
  private View backView;

  private View pswLayoutView;

  private View wechatLayoutView;

  private View loginBtnView;

  private View logoffBtnView;

  /**
   * Must run on the UI thread. A missing view or one of the wrong type makes the lookup throw, and
   * the description string names the field and method involved.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.setting_back, "field 'mBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap is handled once before
    // reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_psw_layout, "field 'pswLayout' and method 'onClick'");
    target.pswLayout = Utils.castView(view, R.id.setting_psw_layout, "field 'pswLayout'", RelativeLayout.class);
    pswLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display content get a single typed lookup and no listener.
    target.pswText = Utils.findRequiredViewAsType(source, R.id.setting_text_psw, "field 'pswText'", TextView.class);
    target.pswArrow = Utils.findRequiredViewAsType(source, R.id.setting_psw_arrow, "field 'pswArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_wechat_layout, "field 'wechatLayout' and method 'onClick'");
    target.wechatLayout = Utils.castView(view, R.id.setting_wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wechatTexta = Utils.findRequiredViewAsType(source, R.id.setting_text_wechata, "field 'wechatTexta'", TextView.class);
    target.wechatTextb = Utils.findRequiredViewAsType(source, R.id.setting_text_wechatb, "field 'wechatTextb'", TextView.class);
    target.wechatArrow = Utils.findRequiredViewAsType(source, R.id.setting_wechat_arrow, "field 'wechatArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.setting_login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logoff_btn, "field 'logoffBtn' and method 'onClick'");
    target.logoffBtn = Utils.castView(view, R.id.setting_logoff_btn, "field 'logoffBtn'", TextView.class);
    logoffBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above rejects any further unbind even if a later
    // step throws.
    this.target = null;

    target.mBack = null;
    target.pswLayout = null;
    target.pswText = null;
    target.pswArrow = null;
    target.wechatLayout = null;
    target.wechatTexta = null;
    target.wechatTextb = null;
    target.wechatArrow = null;
    target.loginBtn = null;
    target.logoffBtn = null;

    // Listeners are removed through the views kept by the constructor, since the activity fields
    // were just set to null.
    backView.setOnClickListener(null);
    backView = null;
    pswLayoutView.setOnClickListener(null);
    pswLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    logoffBtnView.setOnClickListener(null);
    logoffBtnView = null;
  }
}
