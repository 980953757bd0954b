package com.daltalor.app.core.bean.rotary;

import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * The lucky-wheel counters of one user, stored through Realm; the server's answer also carries
 * the wheel's cash amounts (bagData) and coupons (couponData).
 */
@Getter
@Setter
public class PrizeBean extends RealmObject {
    /**
     * uid is the primary key, so each user has at most one stored row of wheel counters.
     */
    @PrimaryKey
    private String uid;
    private int times;
    private int ctype;
    private int ltype;
    private float zmoney;
    private List<String> bagData;
    private List<CopPrize> couponData;
}
