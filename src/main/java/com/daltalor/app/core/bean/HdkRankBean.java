package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods item of a category rank list; shoptype "B" is Tmall, "C" Taobao; fcode is in fen.
 */
@Getter
@Setter
public class HdkRankBean {
    private String itemid;
    private String itemtitle;
    private String itemshorttitle;
    private String itempic;
    private float itemprice;
    private float itemendprice;
    private float couponmoney;
    private int itemsale;
    private String shoptype;
    /**
     * A long in fen, unlike the float fcode of the other goods beans.
     */
    private long fcode;
}
