/*
 * Holds a video goods' detail as parsed: item id, titles, description, main picture and small
 * images, with the 淘口令, coupon URLs and cr* link fields alongside.
 */
package com.daltalor.app.core.bean.tk;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The detail of a video goods, with its converted links.
 */
@Getter
@Setter
public class HdkGoodsDetailBean {
    private String itemid;
    private String itemtitle;
    private String itemshorttitle;
    private String itemdesc;
    private String itempic;
    private List<String> smallImageList;
    private String tbk_pwd;
    private String coupon_short_url;
    private String coupon_click_url;
    private String crslink;
    private String crllink;
    private String crtoken;
}
