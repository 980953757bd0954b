/*
 * Adapts Tangram's click support so every cell click reaches one ItemClickListener.
 */
package com.daltalor.app.core.support;

import android.view.View;

import com.daltalor.app.core.net.ItemClickListener;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/** Hands the feed's cell clicks to the fragment's ItemClickListener. */
public class CellClickSupport extends SimpleClickSupport {
    private final ItemClickListener listener;

    public CellClickSupport(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        // Passes the clicked view, the cell and its event type through unchanged; the listener
        // must not be null.
        listener.onItemClick(targetView, cell, eventType);
    }
}
