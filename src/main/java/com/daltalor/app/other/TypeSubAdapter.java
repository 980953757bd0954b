/*
 * Draws each category in the selection grid as a pale rounded tile with its name and icon, and
 * shows a corner mark only for a category whose selected flag is set. Icon and mark sizes come
 * from statusHeight on the base adapter.
 */
package com.daltalor.app.other;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;

import java.util.List;

public class TypeSubAdapter extends BaseAdapter<TypeCategory> {
    public TypeSubAdapter(int layoutResId, @Nullable List<TypeCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH holder, TypeCategory category) {
        super.convert(holder, category);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(this.getAppResources().getColor(R.color.orange));
        // Alpha 50 out of 255 leaves the orange fill about 20% opaque.
        drawable.setAlpha(50);
        drawable.setCornerRadius(15);
        holder.getView(R.id.type_sub_item).setBackground(drawable);

        holder.setText(R.id.type_sub_item_name, category.getCategoryName());

        ImageView icon = holder.getView(R.id.type_sub_item_icon);
        icon.setImageResource(category.getIconRes());
        // The icon is 0.7 of statusHeight wide; at statusHeight 72 that gives 50 px, the fraction
        // being dropped by the int cast.
        icon.setLayoutParams(new RelativeLayout.LayoutParams((int) (this.statusHeight * 0.7), RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) icon.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout.LayoutParams) icon.getLayoutParams()).setMargins(0, 30, 20, 30);

        // Both branches set visibility because a recycled holder keeps the mark state of the item
        // it showed before.
        if (category.isSelected()) {
            ImageView sel = holder.getView(R.id.type_sub_item_sel);
            sel.setLayoutParams(new RelativeLayout.LayoutParams(this.statusHeight / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
            ((RelativeLayout.LayoutParams) sel.getLayoutParams()).setMargins(0, 5, 5, 0);
            ((RelativeLayout.LayoutParams) sel.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            sel.setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.type_sub_item_sel).setVisibility(View.GONE);
        }
    }
}
