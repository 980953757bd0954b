package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A sub-category of a goods category.
 */
@Getter
@Setter
public class HdkSubCat {
    private String son_name;
    private String imgurl;
}
