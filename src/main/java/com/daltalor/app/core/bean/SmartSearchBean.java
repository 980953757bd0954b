package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The one goods item a smart search of a goods link found, with its coupon.
 */
@Getter
@Setter
public class SmartSearchBean extends SearchBean {
    public static WareBean parse(SmartSearchBean bean) {
        // Same mapping as SearchBean.parse, including null on a missing item_id.
        return SearchBean.parse(bean);
    }
}
