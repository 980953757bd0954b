package com.daltalor.app.core.bean.rotary;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

/**
 * A lucky-wheel prize won by the user with this phone, stored through Realm; state 1 is paid.
 */
@Getter
@Setter
public class CopPrize extends RealmObject {
    /**
     * No primary key, so several rows may share a phone and sid.
     */
    private String phone;
    private String sid;
    private String sname;
    private String sicon;
    private float zk;
    private float coupon;
    private String curl;
    private String dtime;
    private String etime;
    private int state;
}
