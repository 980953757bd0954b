package com.daltalor.app.core.view.indicator.base;

import android.content.Context;

/**
 * Gives a CommonNavigator its tab titles and its indicator.
 */
public abstract class PagerTitleAdapter {
    /**
     * Set by CommonNavigator.setAdapter. Only the last navigator given this adapter is told of
     * changes.
     */
    private Runnable observer;

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    /** Has the navigator show the titles again. */
    public void notifyDataSetChanged() {
        // Does nothing before the adapter has been given to a navigator.
        if (observer != null) {
            observer.run();
        }
    }

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
