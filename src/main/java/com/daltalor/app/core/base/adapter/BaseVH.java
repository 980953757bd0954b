/*
 * View holder adding two helpers over BaseViewHolder: one replaces a child view's layout params,
 * the other replaces its background with a white rounded rectangle.
 */
package com.daltalor.app.core.base.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class BaseVH extends BaseViewHolder {

    public BaseVH(@NotNull View view) {
        super(view);
    }

    public void setViewLayoutParams(int viewId, ViewGroup.LayoutParams layoutParams){
        View view = getView(viewId);

        view.setLayoutParams(layoutParams);
    }

    /**
     * Any existing background on the view is replaced, and the fill is white whatever the radius.
     */
    public void setViewCornerRadius(int viewId, float rounded){
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(rounded);
        getView(viewId).setBackground(gradientDrawable);
    }
}
