/*
 * Binds GoodsPushMsgFragment's five view fields to views looked up in its inflated layout and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time.
 */
package com.daltalor.app.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsPushMsgFragment_ViewBinding implements Unbinder {
    private GoodsPushMsgFragment target;

    @UiThread
    public GoodsPushMsgFragment_ViewBinding(GoodsPushMsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view by id and casts it to the given class. The
        // quoted field name is used in the error text when the lookup fails.
        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'mTitle'", TextView.class);
        target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hot_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hot_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.moveTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hot_move_top, "field 'moveTop'", FrameLayout.class);
        target.headerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hot_header_layout, "field 'headerLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPushMsgFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call. Fields are cleared
        // only after target is detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;
        target.headerLayout = null;
    }
}
