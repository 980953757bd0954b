package com.daltalor.app.core.bean.convert;

import lombok.Getter;
import lombok.Setter;

/**
 * The promotion links of a converted Pinduoduo goods.
 */
@Getter
@Setter
public class ConvertPddBean {
    /**
     * Full links and their short forms, for desktop and for mobile.
     */
    private String url;
    private String shortUrl;
    private String mobileUrl;
    private String mobileShortUrl;
}
