package com.daltalor.app.core.bean.convert;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods detail from the shop-info service, cached through Realm by goodsId. detailPics holds
 * the detail image URLs joined by ",".
 */
@Getter
@Setter
public class DtkDetailBean extends RealmObject {
    @PrimaryKey
    private String goodsId;
    private String detailPics;
}
