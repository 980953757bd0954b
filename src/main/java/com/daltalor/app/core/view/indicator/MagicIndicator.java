/*
 * Hosts one CommonNavigator as its only child and keeps the selected position separately from it.
 * A position chosen before any navigator exists is kept and applied when setNavigator attaches
 * one. Setting a navigator replaces the old child and selects the remembered position, 0 by
 * default.
 */
package com.daltalor.app.core.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The tab bar of a pager: it shows a CommonNavigator and follows the selected page.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;
    private int selected;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.onPageSelected(selected);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void selectPosition(int position) {
        selected = position;
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
