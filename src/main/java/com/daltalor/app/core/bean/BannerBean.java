/*
 * Data holder with Lombok accessors for a banner entry, which can nest another BannerBean in bean.
 */
package com.daltalor.app.core.bean;

import com.daltalor.app.core.util.AppUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BannerBean {

    private String bname;

    private String bicon;

    private int btype;

    private String shops;

    private BannerBean bean;

    private String links;

    /**
     * Filled when the object is created, in yyyyMMdd:HHmm form, unless a setter replaces it.
     */
    private String date = AppUtils.getCurrentDate("yyyyMMdd:HHmm");

}
