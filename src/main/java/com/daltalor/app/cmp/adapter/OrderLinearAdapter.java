/*
 * Fills an order row with the order number, title, paid price, rebate and a state label taken from
 * a three-entry table.
 */
package com.daltalor.app.cmp.adapter;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.user.OrderBean;
import com.daltalor.app.core.util.PriceFormatter;

import java.util.List;

/**
 * An order row: order number, goods title, paid price, rebate and state.
 */
public class OrderLinearAdapter extends BaseAdapter<OrderBean> {
    /**
     * The table is indexed by state plus one, so its order must stay state -1, 0, 1.
     */
    private static final String[] STATES = {"已失效", "待结算", "已结算"};

    public OrderLinearAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, OrderBean item) {
        helper.setText(R.id.order_item_sn, "订单号:" + item.getOrderSn());
        helper.setText(R.id.order_item_title, item.getTitle());
        helper.setText(R.id.order_item_price, "￥" + PriceFormatter.format(item.getPrice()));
        helper.setText(R.id.order_item_rebate, "返" + PriceFormatter.format(item.getRebate()));
        // The state is clamped to the range -1 to 1 before the lookup. For example, -1 gives index
        // 0, 1 gives index 2, and 10 clamps to 1, which also gives index 2.
        helper.setText(R.id.order_item_state, STATES[Math.max(-1, Math.min(1, item.getState())) + 1]);
    }
}
