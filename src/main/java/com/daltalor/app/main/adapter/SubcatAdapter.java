/*
 * Binds each sub category to a row layout that must hold the name and image ids used below. The
 * name is set as text, and the image is loaded from its URL through ImageLoader2.
 */
package com.daltalor.app.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltalor.app.core.bean.HdkSubCat;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.main.R;

import java.util.List;

/** A sub category: its icon and name. */
public class SubcatAdapter extends BaseQuickAdapter<HdkSubCat, BaseViewHolder> {

    /**
     * The caller supplies the layout id, so any layout carrying these two ids works.
     */
    public SubcatAdapter(int layoutResId, @Nullable List<HdkSubCat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HdkSubCat item) {
        helper.setText(R.id.sub_cat_name, item.getSonName());
        ImageLoader2.loadImage(getContext(), item.getImgurl(), (ImageView) helper.getView(R.id.sub_cat_img));
    }
}
