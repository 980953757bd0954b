/*
 * Fills a guide entry with a local icon resource, a title and a description.
 */
package com.daltalor.app.cmp.adapter;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.SchoolBean;

import java.util.List;

/**
 * A guide entry: its icon, title and description.
 */
public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, SchoolBean item) {
        // resid is a drawable resource id set directly on the view, not a URL to load.
        helper.setImageResource(R.id.school_item_icon, item.getResid());
        helper.setText(R.id.school_item_title, item.getStitle());
        helper.setText(R.id.school_item_desc, item.getLtitle());
    }
}
