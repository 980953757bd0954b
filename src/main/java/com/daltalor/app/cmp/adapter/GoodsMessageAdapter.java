/*
 * Fills a pushed-goods row with its picture, title, the price after the coupon and the coupon
 * amount.
 */
package com.daltalor.app.cmp.adapter;


import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.GoodsMessageBean;
import com.daltalor.app.core.util.PriceFormatter;

import java.util.List;

/**
 * A pushed goods row: picture, title, price after the coupon and the coupon.
 */
public class GoodsMessageAdapter extends BaseAdapter<GoodsMessageBean> {

    public GoodsMessageAdapter(int layoutResId, @Nullable List<GoodsMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GoodsMessageBean item) {
        loadImage(helper.getView(R.id.msg_goods_img), item.getPictUrl());
        helper.setText(R.id.msg_goods_title, item.getTitle());
        // PriceFormatter.getCouponPrice works out the price from the final price and the coupon
        // amount, and the result is formatted before the prefix is added.
        helper.setText(R.id.msg_goods_price, "券后￥" + PriceFormatter.format(PriceFormatter.getCouponPrice(item.getZkFinalPrice(), item.getCouponAmount())));
        // The coupon text is written even when the amount is zero, unlike SearchAdapter.
        helper.setText(R.id.msg_goods_coupon, PriceFormatter.format(item.getCouponAmount()) + "元券");
    }
}
