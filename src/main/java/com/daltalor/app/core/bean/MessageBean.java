package com.daltalor.app.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A pushed message, stored through Realm; state 0 is unread, 1 read.
 */
@Getter
@Setter
public class MessageBean extends RealmObject {
    /**
     * Unique per message: Realm refuses a second object with the same sid unless it is saved as an
     * update.
     */
    @PrimaryKey
    private String sid;
    private String title;
    private String content;
    private String date;
    private int state;
}
