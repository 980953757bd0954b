/*
 * Lists the "my" tab's service entries as fixed constants, each with a label and an icon resource.
 * Each constant also carries a mutable selected flag, which drives the badge.
 */
package com.daltalor.app.center;

import com.daltalor.app.center.R;

import java.util.Arrays;
import java.util.List;

/**
 * The "my" tab's service entries, in the order of MyFragment.onItemClick; selected marks the one
 * with news (messages).
 */
public enum MyServItem {
    HISTORY("浏览记录", R.mipmap.ic_serv_history),
    COLLECT("我的收藏", R.mipmap.ic_serv_collect),
    MESSAGE("消息中心", R.mipmap.ic_serv_message),
    PRIVACY("隐私政策", R.mipmap.ic_serv_privacy),
    ABOUT("关于我们", R.mipmap.ic_serv_about),
    SCHOOL("省钱攻略", R.mipmap.ic_serv_school),
    SHARE("分享好友", R.mipmap.ic_serv_share),
    SETTING("设置", R.mipmap.ic_serv_setting);

    private final String name;
    private final int iconRes;
    /**
     * Mutable state on an enum constant is shared by every holder of that constant for the life of
     * the process.
     */
    private boolean selected;

    MyServItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    /**
     * values() returns a fresh array, so this fixed-size list can be reordered without touching
     * the enum itself, but it cannot grow or shrink.
     */
    public static List<MyServItem> getAll() {
        return Arrays.asList(values());
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
