/*
 * Fills each service row of the "my" tab from a MyServItem: its name, its icon resource, and a
 * badge that shows only while the item is selected.
 */
package com.daltalor.app.center;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** A service entry: icon, name and a red dot while it is selected. */
public class MyServAdapter extends BaseQuickAdapter<MyServItem, BaseViewHolder> {

    public MyServAdapter(int layoutResId, @Nullable List<MyServItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyServItem item) {
        helper.setText(R.id.my_serv_item_name, item.getName());
        helper.setImageResource(R.id.my_serv_item_icon, item.getIconRes());
        // Both branches set the visibility because rows are recycled. GONE, rather than INVISIBLE,
        // leaves no space for the badge on an unselected row.
        helper.getView(R.id.my_serv_item_badge).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
