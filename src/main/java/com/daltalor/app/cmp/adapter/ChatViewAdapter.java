/*
 * Shows one chat message as either a text line or a picture, never both. The mode is chosen by
 * whether the item has an image URL.
 */
package com.daltalor.app.cmp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.ChatBean;

import java.util.List;

/**
 * A chat-style message about a goods: a line of text, or a picture.
 */
public class ChatViewAdapter extends BaseAdapter<ChatBean> {

    public ChatViewAdapter(int layoutResId, @Nullable List<ChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ChatBean item) {
        // A null or empty image URL makes the item a text message.
        boolean picture = !TextUtils.isEmpty(item.getImgUrl());
        helper.setText(R.id.chat_item_text, item.getContent());
        // Both views get a visibility on every bind, because a recycled row may still show the
        // other mode.
        helper.getView(R.id.chat_item_text).setVisibility(picture ? View.GONE : View.VISIBLE);
        ImageView image = helper.getView(R.id.chat_item_img);
        image.setVisibility(picture ? View.VISIBLE : View.GONE);
        if (picture) {
            loadImage(image, item.getImgUrl());
        }
    }
}
