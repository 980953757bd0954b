package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods item of the day's sales rank.
 */
@Getter
@Setter
public class RankBean {
    private String goodsId;
    private String title;
    private String mainPic;
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    private int monthSales;
    /**
     * A number here, where HdkRankBean keeps a letter.
     */
    private int shopType;
    private float fcode;
}
