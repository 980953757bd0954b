/*
 * A centred TextView whose text colour follows selection as the navigator calls onSelected or
 * onDeselected on it. The index and count it receives are not used.
 */
package com.daltalor.app.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.daltalor.app.core.view.indicator.base.IPagerTitleView;

/**
 * A text tab title that switches between its normal and selected colour.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Applies the colour at once, so the title shows it before any selection. setSelectedColor
     * only stores its value, which stays 0 until set.
     */
    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
