/*
 * Binds the views of LuckyRotaryActivity's layout to its fields and routes clicks on the back,
 * record and spin views to its onClicked method, using Butter Knife's helpers. The constructor
 * looks up each id in the source view and fails when a required view is absent. It wraps click
 * handling in DebouncingOnClickListener. unbind clears every field and listener, and is allowed
 * only once.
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

import com.daltalor.app.core.view.rotary.LuckyRotaryView;

public class LuckyRotaryActivity_ViewBinding implements Unbinder {
  private LuckyRotaryActivity target;

  private View backView;
  private View recordView;
  private View btnView;

  @UiThread
  public LuckyRotaryActivity_ViewBinding(LuckyRotaryActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the view's type. The description string names the field and method in the
    // error raised when the view is missing or of the wrong type.
    target.mBack = Utils.castView(view = Utils.findRequiredView(source, R.id.rotary_back, "field 'mBack' and method 'onClicked'"), R.id.rotary_back, "field 'mBack'", ImageView.class);
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mRecord = Utils.castView(view = Utils.findRequiredView(source, R.id.rotary_record, "field 'mRecord' and method 'onClicked'"), R.id.rotary_record, "field 'mRecord'", TextView.class);
    this.recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rotary_layout, "field 'mLayout'", RelativeLayout.class);
    target.mRotaryView = Utils.findRequiredViewAsType(source, R.id.rotary_view, "field 'mRotaryView'", LuckyRotaryView.class);
    target.mBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.rotary_btn, "field 'mBtn' and method 'onClicked'"), R.id.rotary_btn, "field 'mBtn'", ImageView.class);
    this.btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.btmLayout = Utils.findRequiredViewAsType(source, R.id.rotary_bottom_layout, "field 'btmLayout'", RelativeLayout.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.rotary_msg, "field 'msgView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRotaryActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRecord = null;
    target.mLayout = null;
    target.mRotaryView = null;
    target.mBtn = null;
    target.btmLayout = null;
    target.msgView = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.recordView.setOnClickListener(null);
    this.recordView = null;
    this.btnView.setOnClickListener(null);
    this.btnView = null;
  }
}
