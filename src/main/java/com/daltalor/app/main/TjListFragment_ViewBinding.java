/*
 * Connects TjListFragment to its layout: it looks up three views by id into the fragment's fields
 * and gives the move-top view a debouncing click listener that calls onClicked. unbind reverses
 * this and may run only once.
 */
package com.daltalor.app.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TjListFragment_ViewBinding implements Unbinder {
    private TjListFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View clickView;

    @UiThread
    public TjListFragment_ViewBinding(TjListFragment target, View source) {
        this.target = target;

        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.tj_un_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
        target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.tj_un_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
        target.baseActivityMoveTop = Utils.castView(view, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TjListFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchRecyclerView = null;
        target.searchSwipLayout = null;
        target.baseActivityMoveTop = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
