package com.daltalor.app.core.bean;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Getter;
import lombok.Setter;

/**
 * A sub-category of a goods category.
 */
@Getter
@Setter
public class HdkSubCat {
    /**
     * The JSON key is son_name, mapped onto this field by fastjson.
     */
    @JSONField(name = "son_name")
    private String sonName;
    private String imgurl;
}
