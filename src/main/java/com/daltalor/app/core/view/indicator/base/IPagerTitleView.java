package com.daltalor.app.core.view.indicator.base;

/**
 * A tab title of a CommonNavigator; it is told when its page is selected and left.
 */
public interface IPagerTitleView {
    /**
     * On each selection every title is told: onSelected for one, onDeselected for all the rest.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
