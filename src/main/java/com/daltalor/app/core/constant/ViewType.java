/*
 * Associates each view kind with a label string returned by getLabel.
 */
package com.daltalor.app.core.constant;

public enum ViewType {
    BANNER(0, "SingleBannerView"),
    IMAGE_TEXT(1, "ImageTextView"),
    BANNER_IMAGE(2, "BannerImageView"),
    VIDEO_LIST(3, "VideoListView"),
    VIDEIO_DETAIL(8, "VideoDetailActivity"),
    TJ_HEADER(4, "TjHeaderView"),
    GOODS_ITEM(5, "GoodsItemView"),
    GOODS_ITEM_STYLE(8, "GoodsItemViewSecondStyle"),
    CENTER_TOP(6, "CenterTopTextImageView"),
    CENTER_BOTTOM(7, "CenterBottomTextImageView"),
    ROB_ITEM(7, "RobGoodsItemView"),
    ROB2_ITEM(7, "RobGoodsItem2View");
    private String label;
    //对应二级页面名称（控件名称）

    ViewType(int index, String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
