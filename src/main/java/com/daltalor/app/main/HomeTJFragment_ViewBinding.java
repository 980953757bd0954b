/*
 * Assigns HomeTJFragment's list and back-to-top views from its layout by id, and clears them again
 * on unbind.
 */
package com.daltalor.app.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeTJFragment_ViewBinding implements Unbinder {
  private HomeTJFragment target;

  @UiThread
  public HomeTJFragment_ViewBinding(HomeTJFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from source or its view is not of the requested type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.home_tj_rv_list, "field 'mRecycler'", RecyclerView.class);
    target.baseActivityMoveTop = Utils.findRequiredViewAsType(source, R.id.home_tj_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTJFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.baseActivityMoveTop = null;
  }
}
