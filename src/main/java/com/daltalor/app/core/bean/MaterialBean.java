package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods item of a material (theme) goods list.
 */
@Getter
@Setter
public class MaterialBean {
    /**
     * No fcode field and no parse to WareBean, unlike the other goods beans.
     */
    private String item_id;
    private String title;
    private String pict_url;
    private float zk_final_price;
    private float coupon_amount;
    private int user_type;
    private int volume;
}
