/*
 * Binds each goods item to a row layout that must contain the five ids used in convert. Each row
 * shows the image, the title, the final price with the after-coupon label, the coupon amount with
 * its yuan suffix, and the sales count.
 */
package com.daltalor.app.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltalor.app.core.bean.HdkBean;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.main.R;

import java.util.List;

/** A category's goods: image, title, price after coupon, coupon and sales. */
public class SubListAdapter extends BaseQuickAdapter<HdkBean, BaseViewHolder> {

    public SubListAdapter(int layoutResId, @Nullable List<HdkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HdkBean item) {
        ImageLoader2.loadImage(getContext(), item.getItempic(), (ImageView) helper.getView(R.id.main_item_img));
        helper.setText(R.id.main_item_title, item.getItemtitle());
        // Both money values go through PriceFormatter, so their display format is decided there,
        // not here.
        helper.setText(R.id.main_item_price, "券后 ￥" + PriceFormatter.format(item.getItemendprice()));
        helper.setText(R.id.main_item_coupon, PriceFormatter.format(item.getCouponmoney()) + "元券");
        helper.setText(R.id.main_item_sales, "已售 " + item.getItemsale());
    }
}
