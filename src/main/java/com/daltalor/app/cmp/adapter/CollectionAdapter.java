/*
 * Fills a favourite-goods row with its picture, title, formatted price and coupon. It registers
 * the share and cancel buttons so their taps reach the adapter's child-click listener.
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
 * A favourite goods row: picture, title, price and coupon, with share and cancel as child clicks.
 */
public class CollectionAdapter extends BaseAdapter<WareBean> {

    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // Without this registration, taps on share and cancel would not reach the child-click
        // listener.
        addChildClickViewIds(R.id.recyc_collection_share, R.id.recyc_collection_cancel);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        loadImage(helper.getView(R.id.recyc_collection_img), item.getSicon());
        helper.setText(R.id.recyc_collection_title, item.getSname());
        helper.setText(R.id.recyc_collection_price, "￥" + PriceFormatter.format(item.getSprice()));
        // A coupon of zero or less sets an empty string, so a recycled row keeps no old coupon
        // text.
        helper.setText(R.id.recyc_collection_coupon, item.getCoupon() > 0 ? PriceFormatter.format(item.getCoupon()) + "元券" : "");
    }
}
