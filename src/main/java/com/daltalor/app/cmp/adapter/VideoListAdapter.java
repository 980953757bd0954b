/*
 * Fills a video-goods row with its picture, short title, end price and coupon, all as the server
 * sent them.
 */
package com.daltalor.app.cmp.adapter;


import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.tk.HdkGoodsListDataBean;

import java.util.List;

/**
 * A video goods row: its picture, title, price after the coupon and the coupon.
 */
public class VideoListAdapter extends BaseAdapter<HdkGoodsListDataBean.GoodsData> {

    public VideoListAdapter(int layoutResId, @Nullable List<HdkGoodsListDataBean.GoodsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkGoodsListDataBean.GoodsData item) {
        loadImage(helper.getView(R.id.video_item_img), item.getItempic());
        helper.setText(R.id.video_item_title, item.getItemshorttitle());
        // Neither the price nor the coupon goes through PriceFormatter, so both keep the server's
        // text, and the coupon shows even when it is zero.
        helper.setText(R.id.video_item_price, "券后￥" + item.getItemendprice());
        helper.setText(R.id.video_item_coupon, item.getCouponmoney() + "元券");
    }
}
