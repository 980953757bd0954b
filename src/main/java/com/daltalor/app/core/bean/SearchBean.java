package com.daltalor.app.core.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import lombok.Getter;
import lombok.Setter;

/**
 * One goods item of a search result list. user_type 0 is Taobao, 1 Tmall, 2 Pinduoduo; coupon is
 * the coupon amount and zk_final_price the price before it. A list shows it as a goods row.
 */
@Getter
@Setter
public class SearchBean implements BaseMultiEntity {
    private String item_id;
    private String title;
    private String pict_url;
    private String white_image;
    private float zk_final_price;
    private float reserve_price;
    private float coupon;
    private float fcode;
    private int user_type;
    private int volume;
    private String shop_title;
    private String coupon_share_url;
    private String url;

    @Override
    public int getItemType() {
        // Always BASE_BEAN, so a list never treats this item as an ad, and it holds no express ad.
        return BASE_BEAN;
    }

    @Override
    public TTNativeExpressAd getExpressAd() {
        return null;
    }

    @Override
    public int getSpanSize() {
        // Takes one span of the grid.
        return 1;
    }

    public static WareBean parse(SearchBean bean) {
        // Null when there is no bean or no item_id, and callers must skip it. white_image and
        // shop_title are not carried over.
        if (bean == null || bean.getItem_id() == null) {
            return null;
        }
        WareBean ware = new WareBean();
        ware.setSid(bean.getItem_id());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPict_url());
        ware.setSprice(bean.getZk_final_price());
        ware.setSyprice(bean.getReserve_price());
        ware.setCoupon(bean.getCoupon());
        ware.setFcode(bean.getFcode());
        ware.setMtype(bean.getUser_type());
        ware.setSales(bean.getVolume());
        ware.setCllink(bean.getCoupon_share_url());
        ware.setSllink(bean.getUrl());
        return ware;
    }
}
