package com.daltalor.app.core.bean.rotary;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * The lucky-wheel counters of one user, stored through Realm.
 */
@Getter
@Setter
public class PrizeBean extends RealmObject {
    @PrimaryKey
    private String uid;
    private int times;
    private int ctype;
    private int ltype;
    private float zmoney;
}
