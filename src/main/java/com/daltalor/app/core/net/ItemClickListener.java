package com.daltalor.app.core.net;

import android.view.View;

import common.view.adapter.base.entity.ItemEntity;

public interface ItemClickListener {
    void onItemClick(View view, ItemEntity bean, int type);
}
