/*
 * A centred TextView that swaps colour, text size and typeface style between two stored sets as
 * the navigator selects or deselects it. Both sizes start at 14, so only a setSelectedSize call
 * makes the selected title larger.
 */
package com.daltalor.app.core.view.indicator.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.daltalor.app.core.view.indicator.base.IPagerTitleView;

/**
 * A text tab title that takes its selected colour, size and style when its page is selected.
 */
public class TabTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    private float normalSize = 14;
    private float selectedSize = 14;
    private int selectedStyle = Typeface.NORMAL;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * The normal colour, and in setNormalSize the normal size, are applied at once so the title
     * looks deselected before the first selection.
     */
    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setNormalSize(float size) {
        normalSize = size;
        setTextSize(size);
    }

    public void setSelectedSize(float size) {
        selectedSize = size;
    }

    /** A Typeface style, e.g. 1 (bold). */
    public void setSelectedStyle(int style) {
        selectedStyle = style;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(selectedSize);
        // A null typeface keeps the default family and applies only the stored style. Deselecting
        // always returns to NORMAL, not to any style set earlier.
        setTypeface(null, selectedStyle);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(normalSize);
        setTypeface(null, Typeface.NORMAL);
    }
}
