package com.daltalor.app.core.bean.tk;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A page of video goods.
 */
@Getter
@Setter
public class HdkGoodsListDataBean {
    private int code;
    private String msg;
    private List<GoodsData> data;

    /** A goods item with its video; prices are yuan text, fcode is in fen. */
    @Getter
    @Setter
    public static class GoodsData {
        private String itemid;
        private String itemtitle;
        private String itemshorttitle;
        private String itempic;
        /**
         * Prices stay text as received, so parse them before comparing.
         */
        private String itemprice;
        private String itemendprice;
        private String couponmoney;
        /**
         * fcode is in fen: 150 is 1.5 yuan, as AppUtils.formatAmount shows it.
         */
        private long fcode;
        private String videoid;
        private String shoptype;
    }
}
