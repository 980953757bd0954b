/*
 * Caches one goods detail in Realm under its goodsId, keeping the image lists as comma-joined
 * text. getImgList and getDetailPicList split that text into lists on demand, and parse maps the
 * detail onto a WareBean so the detail screen can show it like any other goods.
 */
package com.daltalor.app.core.bean.convert;

import android.text.TextUtils;

import com.daltalor.app.core.bean.WareBean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods detail from the shop-info service, cached through Realm by goodsId. imgs and
 * detailPics hold image URLs joined by ",". shopType 0 is Taobao, 1 Tmall.
 */
@Getter
@Setter
public class DtkDetailBean extends RealmObject {
    @PrimaryKey
    private String goodsId;
    private String title;
    private String mainPic;
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    private int monthSales;
    private int shopType;
    private String shopName;
    private String shopLevel;
    private String dsrScore;
    private String serviceScore;
    private String shipScore;
    private String imgs;
    private String detailPics;
    private String couponLink;
    private String itemLink;
    private String couponStartTime;
    private String couponEndTime;

    /**
     * Null or empty text gives an empty list, and empty pieces are skipped: "a.jpg,,b.jpg" gives
     * [a.jpg, b.jpg].
     */
    private static RealmList<String> split(String joined) {
        RealmList<String> list = new RealmList<>();
        if (!TextUtils.isEmpty(joined)) {
            for (String part : joined.split(",")) {
                if (!part.isEmpty()) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    /**
     * A new list each call, built from imgs; changing it does not change imgs.
     */
    public RealmList<String> getImgList() {
        return split(imgs);
    }

    public RealmList<String> getDetailPicList() {
        return split(detailPics);
    }

    /** The goods as a WareBean for the detail screen. */
    public static WareBean parse(DtkDetailBean bean) {
        // Fields with no source here, such as fcode, the cr* links and both flags, keep their
        // defaults (0, null, false).
        WareBean ware = new WareBean();
        ware.setSid(bean.getGoodsId());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getMainPic());
        ware.setSprice(bean.getOriginalPrice());
        ware.setSyprice(bean.getOriginalPrice());
        ware.setCoupon(bean.getCouponPrice());
        ware.setSales(bean.getMonthSales());
        // mtype takes shopType's number unchanged.
        ware.setMtype(bean.getShopType());
        ware.setCllink(bean.getCouponLink());
        ware.setSllink(bean.getItemLink());
        ware.setSimgs(bean.getImgs());
        // smallImages and simgs carry the same images, one as a list and one as joined text.
        ware.setSmallImages(bean.getImgList());
        ware.setCouponStartTime(bean.getCouponStartTime());
        ware.setCouponEndTime(bean.getCouponEndTime());
        return ware;
    }
}
