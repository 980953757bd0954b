/*
 * Fixed list of ten product categories, each with a string id, a display name and an icon
 * resource, plus a selected flag that can be changed at run time. Enum constants exist once per
 * process, so that flag is shared by every list built from getAll.
 */
package com.daltalor.app.other;

import java.util.Arrays;
import java.util.List;

public enum TypeCategory {
    WOMEN_CLOTHING(0, "13367", "女装", R.mipmap.ic_type_nz),
    SHOES_BAGS(1, "13370", "鞋包配饰", R.mipmap.ic_type_xb),
    MATERNITY(2, "13374", "母婴", R.mipmap.ic_type_my),
    BEAUTY(3, "13371", "美妆个护", R.mipmap.ic_type_mz),
    FOOD(4, "13375", "食品", R.mipmap.ic_type_sp),
    MENS_WEAR(5, "13372", "男装", R.mipmap.ic_type_man),
    OUTDOOR(6, "13376", "运动户外", R.mipmap.ic_type_hw),
    HOME(7, "13368", "家居家装", R.mipmap.ic_type_jd),
    DIGITAL(8, "13369", "数码家电", R.mipmap.ic_type_sm),
    UNDERWEAR(9, "13373", "内衣", R.mipmap.ic_type_ny),;

    private String categoryId;
    private String categoryName;
    private int iconRes;
    /**
     * Mutable state on a shared constant: setting it through one list shows through every other
     * list of these categories.
     */
    private boolean selected = false;

    /**
     * index is accepted but not stored; positions used elsewhere come from the declaration order.
     */
    TypeCategory(int index, String categoryId, String categoryName, int iconRes) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.iconRes = iconRes;
    }

    /**
     * Each call wraps a new array from values() in a fixed-size list, but the elements are the
     * same constants every time.
     */
    public static List<TypeCategory> getAll() {
        return Arrays.asList(TypeCategory.values());
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }
}
