/*
 * Binds MainActivity's six view fields by ID from the given view, each required and of the stated
 * type, so a missing view or wrong type fails at binding time. unbind clears those fields and the
 * stored target.
 */
package com.daltalor.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltalor.app.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.main_tab_bouncy_rg, "field 'group'", RadioGroup.class);
    target.rbSY = Utils.findRequiredViewAsType(source, R.id.main_tab_bouncy_rb1, "field 'rbSY'", RadioButton.class);
    target.rbFL = Utils.findRequiredViewAsType(source, R.id.main_tab_bouncy_rb2, "field 'rbFL'", RadioButton.class);
    target.rbHQ = Utils.findRequiredViewAsType(source, R.id.main_tab_bouncy_rb3, "field 'rbHQ'", RadioButton.class);
    target.rbBY = Utils.findRequiredViewAsType(source, R.id.main_tab_bouncy_rb4, "field 'rbBY'", RadioButton.class);
    target.rbWD = Utils.findRequiredViewAsType(source, R.id.main_tab_bouncy_rb5, "field 'rbWD'", BadgeButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.rbSY = null;
    target.rbFL = null;
    target.rbHQ = null;
    target.rbBY = null;
    target.rbWD = null;
  }
}
