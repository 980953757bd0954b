/*
 * Binds SchoolActivity's back icon, refresh layout and RecyclerView to the views in its layout,
 * and sends debounced back-icon clicks to the activity's onClicked, which closes the screen.
 * unbind clears the three fields and the back icon's listener, and it throws if called a second
 * time.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  private View viewSchoolBack;

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.school_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.school_back, "field 'mBack'", ImageView.class);
    // The back view is also kept here so unbind can still reach it after the activity's field has
    // been nulled.
    viewSchoolBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.school_easy_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener gives
    // the view.
    viewSchoolBack.setOnClickListener(null);
    viewSchoolBack = null;
  }
}
