/*
 * Fills an exchange-record row with the gift name, date and withdrawal code, and makes the code a
 * child click.
 */
package com.daltalor.app.cmp.adapter;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.user.ExchangeBean;

import java.util.List;

/**
 * An exchange record row: gift, date and withdrawal code; the code is a child click (copy).
 */
public class TixianAdapter extends BaseAdapter<ExchangeBean> {

    public TixianAdapter(int layoutResId, @Nullable List<ExchangeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // Taps on the code reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tixian_item_qcode);
    }

    @Override
    protected void convert(BaseVH helper, ExchangeBean item) {
        helper.setText(R.id.tixian_item_name, item.getName());
        helper.setText(R.id.tixian_item_date, item.getDate());
        helper.setText(R.id.tixian_item_qcode, item.getQcode());
    }
}
