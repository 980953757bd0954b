package com.daltalor.app.core.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * One goods item, stored through Realm as browse history (browsed) and favourites (collected).
 * The cr* fields cache the converted coupon links.
 */
@Getter
@Setter
public class WareBean extends RealmObject {
    @PrimaryKey
    private String sid;
    private String sname;
    private String sicon;
    private float sprice;
    private float syprice;
    private float coupon;
    private int sales;
    private String ssales;
    private float fcode;
    private int mtype;
    private String shoptype;
    private String tkmoney;
    private String cllink;
    private String sllink;
    private String ctoken;
    private String crslink;
    private String crllink;
    private String crtoken;
    private String simgs;
    private RealmList<String> smallImages;
    private String optId;
    private String optName;
    private String couponStartTime;
    private String couponEndTime;
    private boolean browsed;
    private boolean collected;
    private String dtime;
}
