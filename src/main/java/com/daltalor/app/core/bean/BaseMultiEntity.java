/*
 * Contract for the items shown by BaseMultiAdapter.
 */
package com.daltalor.app.core.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface BaseMultiEntity extends MultiItemEntity {

    /**
     * Item-type values returned from getItemType; BaseMultiAdapter registers a layout for each.
     */
    int BASE_BEAN = 0;
    int BASE_ADV_MSG = 1;

    /**
     * Null for rows with no ad; BaseMultiAdapter then only clears the row.
     */
    TTNativeExpressAd getExpressAd();

    int getSpanSize();//只适用于GridLayoutManager
}
