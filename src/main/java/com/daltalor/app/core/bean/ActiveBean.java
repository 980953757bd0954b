/*
 * Realm-stored record of an imei, token and cid together with the app version code and a date,
 * stamped when each instance is created.
 */
package com.daltalor.app.core.bean;

import com.daltalor.app.core.util.AppUtils;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

/**
 * Stored through Realm (it extends RealmObject).
 */
@Getter
@Setter
public class ActiveBean extends RealmObject {

    private String imei;

    private String date;

    private String token;

    private String cid;

    private int vscode;

    /**
     * Stamps the current version code and today's date in yyyy-MM-dd form.
     */
    public ActiveBean() {
        setVscode(AppUtils.getVersionCode());
        setDate(AppUtils.getCurrentDate("yyyy-MM-dd"));
    }
}
