/*
 * Data holder with Lombok accessors for a category: banner fields, an icon, a key and value, and a
 * list of child categories.
 */
package com.daltalor.app.core.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AssortBean {

    private String banner;
    private BannerBean bdata;
    private List<SmallAssortBean> children;

    private String icon;
    private int key;
    private String value;
}
