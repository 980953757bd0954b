package com.daltalor.app.core.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * A gift that points are exchanged for; rcode is the points it costs.
 */
@Getter
@Setter
public class GiftBean {
    private String rid;
    private String name;
    private String icon;
    /**
     * rcode is text, so parse it before comparing it with the user's long points.
     */
    private String rcode;
}
