/*
 * Carries a Pinduoduo goods as parsed: name, pictures, minimum group and normal prices, coupon
 * discount, sales tip, category (opt_id, opt_name) and the shop's name with three score texts.
 */
package com.daltalor.app.core.bean.user;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A Pinduoduo goods detail with its shop's description, logistics and service scores.
 */
@Getter
@Setter
public class PddDetailBean {
    private String goods_id;
    private String goods_name;
    private String goods_thumbnail_url;
    private List<String> goods_gallery_urls;
    private float min_group_price;
    private float min_normal_price;
    private float coupon_discount;
    private String sales_tip;
    private String mall_name;
    private String opt_id;
    private String opt_name;
    private String descTxt;
    private String lgstTxt;
    private String servTxt;
}
