/*
 * Fills a browsing-history row with its picture, title, formatted price and viewing time, and
 * registers the delete button as a child click.
 */
package com.daltalor.app.cmp.adapter;


import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.util.PriceFormatter;

import java.util.List;

/**
 * A browsed goods row: picture, title, price and when it was seen; its delete button is a child
 * click.
 */
public class HistoryAdapter extends BaseAdapter<WareBean> {

    public HistoryAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // Delete taps go to the adapter's child-click listener, where the owner looks up the row
        // by its position.
        addChildClickViewIds(R.id.hist_item_delete);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        loadImage(helper.getView(R.id.hist_item_img), item.getSicon());
        helper.setText(R.id.hist_item_title, item.getSname());
        helper.setText(R.id.hist_item_price, "￥" + PriceFormatter.format(item.getSprice()));
        // dtime is shown exactly as stored, with no formatting.
        helper.setText(R.id.hist_item_time, item.getDtime());
    }
}
