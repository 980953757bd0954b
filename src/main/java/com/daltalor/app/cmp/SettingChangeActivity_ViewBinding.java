/*
 * Connects a SettingChangeActivity to its inflated layout. The constructor looks up eleven views
 * by resource id and stores them in the activity's fields. Clicks on the back, SMS-send and submit
 * views go to the activity's single onClick. Those three click views are also kept in this
 * object's fields so that unbind can detach their listeners later. Construction happens on the UI
 * thread once the layout exists, and unbind may run once: a second call throws.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingChangeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingChangeActivity activity;

  /**
   * Kept so that unbind can clear the listener; the activity field mBack refers to the same view.
   */
  private View backView;

  private View smsSendView;

  private View submitView;

  @UiThread
  public SettingChangeActivity_ViewBinding(SettingChangeActivity activity, View view) {
    this.activity = activity;

    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so a renamed id shows up at bind time rather than as a later null.
    View clickView = Utils.findRequiredView(view, R.id.set_change_back, "field 'mBack' and method 'onClick'");
    activity.mBack = Utils.castView(clickView, R.id.set_change_back, "field 'mBack'", ImageView.class);

    backView = clickView;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled. All three click views forward to the same onClick, which has to branch on the view
    // id.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.title = Utils.findRequiredViewAsType(view, R.id.set_change_title, "field 'title'", TextView.class);
    activity.phoneText = Utils.findRequiredViewAsType(view, R.id.set_change_phone_text, "field 'phoneText'", TextView.class);
    activity.phoneEdit = Utils.findRequiredViewAsType(view, R.id.set_change_phone, "field 'phoneEdit'", EditText.class);
    activity.smsText = Utils.findRequiredViewAsType(view, R.id.set_change_sms_text, "field 'smsText'", TextView.class);
    activity.smsEdit = Utils.findRequiredViewAsType(view, R.id.set_change_sms, "field 'smsEdit'", EditText.class);
    clickView = Utils.findRequiredView(view, R.id.set_change_sms_get, "field 'smsSend' and method 'onClick'");
    activity.smsSend = Utils.castView(clickView, R.id.set_change_sms_get, "field 'smsSend'", TextView.class);
    smsSendView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.newText = Utils.findRequiredViewAsType(view, R.id.set_change_powe_text, "field 'newText'", TextView.class);
    activity.newEdit = Utils.findRequiredViewAsType(view, R.id.set_change_powe, "field 'newEdit'", EditText.class);
    activity.altText = Utils.findRequiredViewAsType(view, R.id.set_change_alt, "field 'altText'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.set_change_sub, "field 'subtn' and method 'onClick'");
    activity.subtn = Utils.castView(clickView, R.id.set_change_sub, "field 'subtn'", TextView.class);
    submitView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method keep using the
    // activity, while a repeat call sees null and throws.
    SettingChangeActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mBack = null;
    target.title = null;
    target.phoneText = null;
    target.phoneEdit = null;
    target.smsText = null;
    target.smsEdit = null;
    target.smsSend = null;
    target.newText = null;
    target.newEdit = null;
    target.altText = null;
    target.subtn = null;

    // The anonymous listeners capture the constructor parameter, not the field, so only removing
    // them stops these views from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    smsSendView.setOnClickListener(null);
    smsSendView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
