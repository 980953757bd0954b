package com.daltalor.app.cmp.adapter;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;

import java.util.List;

/**
 * A row of a pop-up menu; tapping its text is a child click.
 */
public class MenuAdapter extends BaseAdapter<String> {

    public MenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // Only the text view is a child click, so a tap on the row outside the text does not reach
        // that listener.
        addChildClickViewIds(R.id.menu_item_text);
    }

    @Override
    protected void convert(BaseVH helper, String item) {
        helper.setText(R.id.menu_item_text, item);
    }
}
