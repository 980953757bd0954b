/*
 * Holds the logged-in user's id, phone, token, wechat fields, points and login time as one Realm
 * row.
 */
package com.daltalor.app.core.bean.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user, stored through Realm.
 */
@Getter
@Setter
public class UserBean extends RealmObject {
    /**
     * Keys the stored user row.
     */
    @PrimaryKey
    private String pid;
    private String phone;
    private String utoken;
    private String wechat;
    private String zwechat;
    private long points;
    private long loginTime;
}
