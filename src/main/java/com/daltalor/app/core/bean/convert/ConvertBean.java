package com.daltalor.app.core.bean.convert;

import lombok.Getter;
import lombok.Setter;

/**
 * A converted goods link: the 淘口令 and the coupon links.
 */
@Getter
@Setter
public class ConvertBean {
    private String tbk_pwd;
    private String coupon_short_url;
    private String coupon_click_url;
    /**
     * True when the goods has a coupon to link to.
     */
    private boolean hascoupon;
}
