/*
 * Looks up the refresh layout, product grid and back-to-top button of TypeSubFragment by id,
 * checks each one's type and stores it in the fragment's fields; unbind clears those fields and
 * throws if called a second time. No click listeners are set here.
 */
package com.daltalor.app.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeSubFragment_ViewBinding implements Unbinder {
    private TypeSubFragment target;


    @UiThread
    public TypeSubFragment_ViewBinding(TypeSubFragment target, View source) {
        this.target = target;

        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.type_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.type_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeSubFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here rather than running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
