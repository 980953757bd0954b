package com.daltalor.app.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps one row's sticky view pinned at the top of the list: once that row scrolls above the top,
 * the view moves from the row (its sticky parent) onto the list's parent, and back when the row
 * returns.
 */
public abstract class SingleAdsorbentListener extends RecyclerView.OnScrollListener {

    public abstract int getStickyHeight();

    public abstract View getStickyView();

    /**
     * Width and height go to addView on every move, so the view gets the same layout size in both
     * parents.
     */
    public abstract int getStickyWidth();

    /**
     * Must already be the view's parent before the first scroll. A view that sits in neither
     * parent is never moved.
     */
    public abstract ViewGroup getStickyParent();

    /** The position of the row whose sticky parent holds the view. */
    public abstract int getStickyPosition();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View sticky = getStickyView();
        ViewGroup home = getStickyParent();
        // The pinned view is added straight onto the list's parent, so that parent must be a
        // ViewGroup.
        ViewGroup top = (ViewGroup) recyclerView.getParent();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Does nothing until both views exist and the list uses a LinearLayoutManager.
        // GridLayoutManager extends it, so it passes too.
        if (sticky == null || home == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        View row = manager.findViewByPosition(getStickyPosition());
        // The row is pinned once it is fully scrolled away (first visible is past it) or partly
        // above the list's top. Example: with position 2, first visible 3 pins it, and row 2 at
        // top -10 pins it, but at top 0 it does not.
        boolean pinned = first > getStickyPosition() || row != null && row.getTop() < 0;
        // Checking the current parent means each move happens once. Later scrolls in the same
        // state change nothing.
        if (pinned && sticky.getParent() == home) {
            // A view can have only one parent, so it is removed before it is added elsewhere.
            home.removeView(sticky);
            top.addView(sticky, getStickyWidth(), getStickyHeight());
        } else if (!pinned && sticky.getParent() == top) {
            top.removeView(sticky);
            home.addView(sticky, getStickyWidth(), getStickyHeight());
        }
    }
}
