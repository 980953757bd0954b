/*
 * Models one goods item that Realm stores, with browsed and collected flags marking whether it
 * sits in browse history, favourites or both. parse copies every field onto a new, unmanaged
 * WareBean so the data can be passed on apart from the stored row.
 */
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
    /**
     * One stored row per sid, so goods that are both seen and favourited are a single row with
     * both flags set.
     */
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
    private String crslink;
    private String crllink;
    private String crtoken;
    private String simgs;
    private RealmList<String> smallImages;
    private String optId;
    private String optName;
    private String couponStartTime;
    private String couponEndTime;
    /**
     * Set when the goods belongs to browse history; it does not depend on collected.
     */
    private boolean browsed;
    private boolean collected;
    private String dtime;

    /** A detached copy, e.g. of a stored ware, to hand to another screen as JSON. */
    public static WareBean parse(WareBean ware) {
        // Built with new, so the copy is not attached to any Realm; setters on it change nothing
        // stored.
        WareBean copy = new WareBean();
        copy.setSid(ware.getSid());
        copy.setSname(ware.getSname());
        copy.setSicon(ware.getSicon());
        copy.setSprice(ware.getSprice());
        copy.setSyprice(ware.getSyprice());
        copy.setCoupon(ware.getCoupon());
        copy.setSales(ware.getSales());
        copy.setSsales(ware.getSsales());
        copy.setFcode(ware.getFcode());
        copy.setMtype(ware.getMtype());
        copy.setShoptype(ware.getShoptype());
        copy.setTkmoney(ware.getTkmoney());
        copy.setCllink(ware.getCllink());
        copy.setSllink(ware.getSllink());
        copy.setCrslink(ware.getCrslink());
        copy.setCrllink(ware.getCrllink());
        copy.setCrtoken(ware.getCrtoken());
        copy.setSimgs(ware.getSimgs());
        // A source without a list leaves the copy's list null, not empty.
        if (ware.getSmallImages() != null) {
            // A fresh list holding the same strings, so adding to or clearing the copy's images
            // leaves the source's list alone.
            RealmList<String> images = new RealmList<>();
            images.addAll(ware.getSmallImages());
            copy.setSmallImages(images);
        }
        copy.setOptId(ware.getOptId());
        copy.setOptName(ware.getOptName());
        copy.setCouponStartTime(ware.getCouponStartTime());
        copy.setCouponEndTime(ware.getCouponEndTime());
        copy.setBrowsed(ware.isBrowsed());
        copy.setCollected(ware.isCollected());
        copy.setDtime(ware.getDtime());
        return copy;
    }
}
