package com.daltalor.app.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a ParentRecyclerView row; the parent lets it scroll first while it can.
 */
public class ChildRecyclerView extends RecyclerView {
    /**
     * Only this type is found by ParentRecyclerView's hit search. A plain RecyclerView in a row is
     * ignored.
     */
    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
