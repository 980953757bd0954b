package com.daltalor.app.core.bean;

import com.daltalor.app.core.util.AppUtils;

import io.realm.m0;

import lombok.Getter;
import lombok.Setter;

/**
 * Stored through Realm (it extends m0).
 */
@Getter
@Setter
public class ActiveBean extends m0 {

    private String imei;

    private String date;

    private String token;

    private String cid;

    private int vscode;

    /**
     * Every new instance is stamped with the current version code and today's date in yyyy-MM-dd
     * format.
     */
    public ActiveBean() {
        setVscode(AppUtils.getVersionCode());
        setDate(AppUtils.formatNow("yyyy-MM-dd"));
    }
}
