package com.daltalor.app.core.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * A gift exchange record: the gift, its withdrawal code (qcode) and when it was asked for.
 */
@Getter
@Setter
public class ExchangeBean {
    private String rid;
    private String name;
    private String qcode;
    /**
     * points is an int here, while GiftBean.rcode holds the cost as text.
     */
    private int points;
    private String date;
}
