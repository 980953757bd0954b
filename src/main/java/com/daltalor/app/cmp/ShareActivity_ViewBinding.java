/*
 * Connects a ShareActivity to its inflated layout. The constructor fills the activity's eleven
 * view fields from their resource ids. Clicks on the back button and the five share buttons go to
 * the activity's onClick, which branches on the view id. Each of those six clickable views is also
 * kept here so that unbind can remove its listener. The constructor runs on the UI thread after
 * inflation, and unbind clears everything and throws if called again.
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

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ShareActivity activity;

  /**
   * One field per clickable view, needed because unbind clears the activity's own fields before it
   * removes the listeners.
   */
  private View backView;

  private View qqView;

  private View qzoneView;

  private View saveView;

  private View wxView;

  private View pyqView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity activity, View view) {
    this.activity = activity;

    // Plain views use findRequiredViewAsType, which finds and casts in one step. Clickable ones
    // are fetched untyped first, so the same View both gets a listener and is cast into the
    // activity field.
    activity.headLayout = Utils.findRequiredViewAsType(view, R.id.share_header_layout, "field 'headLayout'", RelativeLayout.class);
    View clickView = Utils.findRequiredView(view, R.id.share_back, "field 'mBack' and method 'onClick'");

    activity.mBack = Utils.castView(clickView, R.id.share_back, "field 'mBack'", ImageView.class);
    backView = clickView;

    // The listener captures the constructor parameter rather than the field, so clearing the field
    // in unbind does not cut the link; only removing the listener does.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.imgLayout = Utils.findRequiredViewAsType(view, R.id.share_img_layout, "field 'imgLayout'", RelativeLayout.class);
    activity.img = Utils.findRequiredViewAsType(view, R.id.share_img, "field 'img'", ImageView.class);
    activity.hinta = Utils.findRequiredViewAsType(view, R.id.share_hinta, "field 'hinta'", TextView.class);
    activity.hintb = Utils.findRequiredViewAsType(view, R.id.share_hintb, "field 'hintb'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.share_qq, "field 'qq' and method 'onClick'");
    activity.qq = Utils.castView(clickView, R.id.share_qq, "field 'qq'", TextView.class);
    qqView = clickView;

    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.share_qzone, "field 'qzone' and method 'onClick'");

    activity.qzone = Utils.castView(clickView, R.id.share_qzone, "field 'qzone'", TextView.class);
    qzoneView = clickView;

    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.share_save, "field 'save' and method 'onClick'");

    activity.save = Utils.castView(clickView, R.id.share_save, "field 'save'", TextView.class);
    saveView = clickView;

    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.share_wx, "field 'wx' and method 'onClick'");

    activity.wx = Utils.castView(clickView, R.id.share_wx, "field 'wx'", TextView.class);
    wxView = clickView;

    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.share_pyq, "field 'pyq' and method 'onClick'");

    activity.pyq = Utils.castView(clickView, R.id.share_pyq, "field 'pyq'", TextView.class);
    pyqView = clickView;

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
    ShareActivity target = activity;
    // A second unbind finds the field already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.headLayout = null;
    target.mBack = null;
    target.imgLayout = null;
    target.img = null;
    target.hinta = null;
    target.hintb = null;
    target.qq = null;
    target.qzone = null;
    target.save = null;
    target.wx = null;
    target.pyq = null;

    // Listeners are detached after the activity fields are nulled; this order works because the
    // views are reached through this object's own fields.
    backView.setOnClickListener(null);
    backView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
  }
}
