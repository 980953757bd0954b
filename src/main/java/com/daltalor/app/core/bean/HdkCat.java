package com.daltalor.app.core.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A goods category with its sub-categories.
 */
@Getter
@Setter
public class HdkCat implements java.io.Serializable {
    private int cid;
    private String mainName;
    /**
     * The sub-categories; left null when the JSON has no list field.
     */
    private List<HdkSubCat> list;
}
