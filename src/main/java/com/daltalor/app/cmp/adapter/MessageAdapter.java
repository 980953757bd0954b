package com.daltalor.app.cmp.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.daltalor.app.cmp.R;
import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.MessageBean;

import java.util.List;

/**
 * A message row: title, text and date; an unread one (state 0) shows its dot. The row is a child
 * click.
 */
public class MessageAdapter extends BaseAdapter<MessageBean> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        // The whole row layout is the child click, so its listener gets every tap on the message.
        addChildClickViewIds(R.id.msg_item_layout);
    }

    @Override
    protected void convert(BaseVH helper, MessageBean item) {
        helper.setText(R.id.msg_item_title, item.getTitle());
        helper.setText(R.id.msg_item_content, item.getContent());
        helper.setText(R.id.msg_item_date, item.getDate());
        // Only state 0 shows the dot. INVISIBLE keeps the dot's space, so rows stay aligned either
        // way.
        helper.getView(R.id.msg_item_unread).setVisibility(item.getState() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
