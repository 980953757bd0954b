package com.daltalor.app.core.view.indicator.base;

import android.content.Context;

/**
 * Gives a CommonNavigator its tab titles and its indicator.
 */
public abstract class PagerTitleAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
