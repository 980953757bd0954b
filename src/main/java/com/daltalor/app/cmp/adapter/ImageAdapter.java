/*
 * Shows each string item as a full-width detail picture loaded through Glide.
 */
package com.daltalor.app.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;

import java.util.List;

/**
 * One detail picture of a goods, full width.
 */
public class ImageAdapter extends BaseAdapter<String> {

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, String item) {
        // The item string is the load source, and the adapter's own context is used rather than
        // the loadImage helper the other adapters use.
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.detail_more_image));
    }
}
