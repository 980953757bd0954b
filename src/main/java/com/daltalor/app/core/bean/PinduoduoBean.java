package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A Pinduoduo goods item of a PDD list; prices are in yuan.
 */
@Getter
@Setter
public class PinduoduoBean {
    private String goods_id;
    private String goods_name;
    private String goods_thumbnail_url;
    private float min_group_price;
    private float coupon_discount;
    /**
     * Sales arrive as display text here, not as a count.
     */
    private String sales_tip;
    private float fcode;
}
