package com.daltalor.app.cmp.adapter;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.rotary.CopPrize;

import java.util.List;

/**
 * A lucky-wheel prize row: prize, when it was won, and its claim button (a child click); a paid
 * cash prize (state 1) says so.
 */
public class PrizeRecordAdapter extends BaseAdapter<CopPrize> {

    public PrizeRecordAdapter(int layoutResId, @Nullable List<CopPrize> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // The button stays a child click even when the prize is already claimed, so its handler
        // must check the state itself.
        addChildClickViewIds(R.id.prize_item_btn);
    }

    @Override
    protected void convert(BaseVH helper, CopPrize item) {
        loadImage(helper.getView(R.id.prize_item_img), item.getSicon());
        helper.setText(R.id.prize_item_name, item.getSname());
        helper.setText(R.id.prize_item_time, item.getDtime());
        // Only state 1 reads as claimed; any other state offers the claim.
        helper.setText(R.id.prize_item_btn, item.getState() == 1 ? "已领取" : "立即领取");
    }
}
