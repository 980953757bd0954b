/*
 * Binds GuessFragment's four view fields to views from its inflated layout, and nulls them on
 * unbind. Each lookup is required, so a missing id or a wrong view type fails at bind time.
 */
package com.daltalor.app.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuessFragment_ViewBinding implements Unbinder {
    private GuessFragment target;

    @UiThread
    public GuessFragment_ViewBinding(GuessFragment target, View source) {
        this.target = target;

        // holder is looked up without a cast, because the fragment stores it as a plain View.
        target.holder = butterknife.internal.Utils.findRequiredView(source, R.id.guess_holder, "field 'holder'");
        target.mSmartRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guess_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guess_recycler, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guess_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessFragment target = this.target;
        // Unbinding twice throws, because the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.holder = null;
        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
