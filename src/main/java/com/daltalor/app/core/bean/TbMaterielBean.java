/*
 * Holds one material list item and converts it field by field into a WareBean.
 */
package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods item of a material (theme or category) goods list; userType 0 is Taobao, 1 Tmall.
 */
@Getter
@Setter
public class TbMaterielBean {
    private String itemId;
    private String title;
    private String pictUrl;
    private String zkFinalPrice;
    private float couponAmount;
    private int userType;
    private int volume;
    private float fcode;

    public static WareBean parse(TbMaterielBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getItemId());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPictUrl());
        // The price arrives as text and is parsed here, so "19.90" gives 19.9f, while a null bean,
        // a null price or a non-numeric price throws and no WareBean is returned.
        ware.setSprice(Float.parseFloat(bean.getZkFinalPrice()));
        ware.setCoupon(bean.getCouponAmount());
        ware.setMtype(bean.getUserType());
        ware.setSales(bean.getVolume());
        ware.setFcode(bean.getFcode());
        return ware;
    }
}
