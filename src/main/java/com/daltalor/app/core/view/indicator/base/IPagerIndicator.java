package com.daltalor.app.core.view.indicator.base;

import android.view.View;

/**
 * The mark under the selected tab title of a CommonNavigator.
 */
public interface IPagerIndicator {
    /**
     * Called on every selection. The title is a child of the navigator's title row, or null.
     */
    void onTitleSelected(View title);
}
