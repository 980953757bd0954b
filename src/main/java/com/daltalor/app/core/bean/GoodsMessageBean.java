package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods item pushed to the user in the goods message list.
 */
@Getter
@Setter
public class GoodsMessageBean {
    private String numIid;
    private String title;
    private String pictUrl;
    private float zkFinalPrice;
    private float couponAmount;
    private float fcode;
    private String date;

    /** The goods as a WareBean, or null when it has no id to open. */
    public static WareBean parse(GoodsMessageBean bean) {
        // A null bean or one without numIid gives null, and callers must skip it. date is not
        // carried over and mtype is not set.
        if (bean == null || bean.getNumIid() == null) {
            return null;
        }
        WareBean ware = new WareBean();
        ware.setSid(bean.getNumIid());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPictUrl());
        ware.setSprice(bean.getZkFinalPrice());
        ware.setCoupon(bean.getCouponAmount());
        ware.setFcode(bean.getFcode());
        return ware;
    }
}
