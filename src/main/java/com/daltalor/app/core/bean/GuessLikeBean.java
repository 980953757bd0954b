/*
 * Holds one recommended item and copies it field by field into a WareBean for display.
 */
package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A recommended goods item ("guess you like"); user_type 0 is Taobao, 1 Tmall.
 */
@Getter
@Setter
public class GuessLikeBean {
    private String tao_id;
    private String tao_title;
    private String pict_url;
    private float size;
    private float quanhou_jiage;
    private float coupon_info_money;
    private float fcode;
    private int user_type;

    /**
     * The bean must not be null, since nothing checks it, and WareBean's price is read from size
     * while quanhou_jiage is not copied.
     */
    public static WareBean parse(GuessLikeBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getTao_id());
        ware.setSname(bean.getTao_title());
        ware.setSicon(bean.getPict_url());
        ware.setSprice(bean.getSize());
        ware.setCoupon(bean.getCoupon_info_money());
        ware.setFcode(bean.getFcode());
        ware.setMtype(bean.getUser_type());
        return ware;
    }
}
