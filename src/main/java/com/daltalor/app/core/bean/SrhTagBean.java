package com.daltalor.app.core.bean;

import com.daltalor.app.core.util.AppUtils;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

/**
 * A search history keyword, stored through Realm; date orders the history, newest first.
 */
@Getter
@Setter
public class SrhTagBean extends RealmObject {
    private String keyword;
    /**
     * Stamped when the object is built; this fixed-width format sorts in time order as text.
     */
    private String date = AppUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
}
