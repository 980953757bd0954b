/* Own replacement for SmartRefreshLayout 1.x (see SmartRefreshLayout): the layout's state. */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has pulling, releasing and finishing states.
 */
public enum RefreshState {
    None(false, false, false),
    Refreshing(true, false, true),
    Loading(false, true, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isOpening;

    RefreshState(boolean isHeader, boolean isFooter, boolean isOpening) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isOpening = isOpening;
    }
}
