/*
 * A plain data holder with Lombok getters and setters and no conversion, where tkmoney and
 * shoptype stay strings while prices and couponmoney are floats.
 */
package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One goods item of a category goods list.
 */
@Getter
@Setter
public class HdkBean {
    private String itemid;
    private String itemtitle;
    private String shoptype;
    private String tkmoney;
    private float fcode;
    private String itempic;
    private float itemprice;
    private float itemendprice;
    private float couponmoney;
    private int itemsale;
}
