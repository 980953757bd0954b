package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A guide page entry: icon, short and long title, and its page link.
 */
@Getter
@Setter
public class SchoolBean {
    /**
     * The icon as an Android resource id, meaningful only inside this app.
     */
    private int resid;
    private String stitle;
    private String ltitle;
    private String link;
}
