/*
 * Maps each activity kind to an integer code read through getCode; the constructor keeps only the
 * code and drops the label string.
 */
package com.daltalor.app.core.constant;

public enum ActivityType {
    H5(0, "H5Activity"),
    NINE(1, "NineActivity"),
    MIAOSHA(2, "MiaoshaActivity"),
    VIDEOLIST(3, "VideoListActivity"),
    VIDEODETAIL(7, "VideoDetailActivity"),
    BABY(4, "BabyActivity"),
    DETAIL(5, "DetailActivity"),
    DTKRANKLIST(6, "DtkRankListActivity");

    private int code;

    /**
     * Codes do not follow declaration order, so VIDEODETAIL is 7 while BABY, declared after it, is
     * 4.
     */
    ActivityType(int index, String label) {
        this.code = index;
    }

    public int getCode() {
        return code;
    }
}
