/*
 * Each prebuilt view is a row with its own view type, so every row gets a holder of its own and
 * nothing is rebound.
 */
package com.daltalor.app.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

/**
 * Shows prebuilt views as the list's rows, one group each, in order.
 */
public class BaseRecyclerAdapter extends GroupAdapter {
    private final List<View> views;

    public BaseRecyclerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getItemCount() {
        // The row count is the smaller of the view count and the group count, so neither list is
        // indexed past its end.
        return Math.min(views.size(), getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, and onCreateViewHolder uses it to pick the view.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = views.get(viewType);
        // A view can have only one parent, so it is first removed from any earlier parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Left empty because the views arrive already filled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
