/*
 * Fills a search-result cell of a multi-type grid with its picture, title, price after the coupon,
 * coupon and sales count.
 */
package com.daltalor.app.cmp.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseMultiAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.util.PriceFormatter;

import java.util.List;

/**
 * A search result cell of the two-column grid: picture, title, price after the coupon, the
 * coupon and the sales.
 */
public class SearchAdapter extends BaseMultiAdapter<SearchBean> {

    /**
     * The activity is handed to BaseMultiAdapter, which supplies getAppContext.
     */
    public SearchAdapter(Activity activity, int layoutResId, @Nullable List<SearchBean> data) {
        super(activity, layoutResId, data);
    }

    @Override
    protected void convertBaseItem(BaseVH helper, SearchBean item) {
        // Loading through the application context ties the Glide request to the app rather than to
        // the activity's lifecycle.
        Glide.with(getAppContext()).load(item.getPict_url()).into((ImageView) helper.getView(R.id.srh_item_img));
        helper.setText(R.id.srh_item_title, item.getTitle());
        helper.setText(R.id.srh_item_price, "券后￥" + PriceFormatter.format(PriceFormatter.getCouponPrice(item.getZk_final_price(), item.getCoupon())));
        // A coupon of zero or less clears the field, so the price line then shows the result of
        // getCouponPrice alone.
        helper.setText(R.id.srh_item_coupon, item.getCoupon() > 0 ? PriceFormatter.format(item.getCoupon()) + "元券" : "");
        helper.setText(R.id.srh_item_sales, "已售" + item.getVolume());
    }
}
