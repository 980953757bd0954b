/*
 * Lists goods categories and exposes their display labels. getLabels builds a new list of every
 * label in declaration order, so index 0 holds A's label.
 */
package com.daltalor.app.core.constant;

import java.util.ArrayList;
import java.util.List;

public enum GoodsCategory {
    A(0, 0, "全部"), B(1,1,"女装"),
    C(2,2,"母婴"),D(3,3,"美妆"),
    E(4,4,"居家日用"),F(5,5,"鞋品"),
    G(6,6,"美食"),H(7,7,"文娱车品"),
    I(8,8,"数码家电"),J(9,9,"男装"),
    K(10,10,"内衣"),L(11,11,"箱包"),
    M(12,12,"配饰"),N(13,13,"户外运动"),
    O(14,14,"家装家纺");


    private String label;

    /**
     * Only the label is stored; index and groupId are accepted and discarded.
     */
    GoodsCategory(int index, int groupId, String label) {
        this.label = label;
    }

    public static List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        GoodsCategory[] values = GoodsCategory.values();
        for (GoodsCategory category : values) {
            labels.add(category.getLabel());
        }
        return labels;
    }

    public String getLabel() {
        return label;
    }

}
