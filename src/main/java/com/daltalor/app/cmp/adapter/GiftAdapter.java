package com.daltalor.app.cmp.adapter;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.user.GiftBean;

import java.util.List;

/**
 * A gift row: picture, name and the points it costs; its exchange button is a child click.
 */
public class GiftAdapter extends BaseAdapter<GiftBean> {

    public GiftAdapter(int layoutResId, @Nullable List<GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // Only the exchange button is a child click; a tap elsewhere in the row does not reach
        // that listener.
        addChildClickViewIds(R.id.gift_item_btn);
    }

    @Override
    protected void convert(BaseVH helper, GiftBean item) {
        loadImage(helper.getView(R.id.gift_item_img), item.getIcon());
        helper.setText(R.id.gift_item_name, item.getName());
        // The points come from getRcode, followed by the points label.
        helper.setText(R.id.gift_item_points, item.getRcode() + "积分");
    }
}
