package com.daltalor.app.core.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * An order the user submitted; state 0 pending, 1 settled, -1 invalid. type "0" Taobao, "1" PDD.
 */
@Getter
@Setter
public class OrderBean {
    private String orderSn;
    private String title;
    private String pic;
    private float price;
    private float rebate;
    private int state;
    /**
     * type is a String ("0" or "1") while state is an int, so compare type as text.
     */
    private String type;
    private String date;
}
