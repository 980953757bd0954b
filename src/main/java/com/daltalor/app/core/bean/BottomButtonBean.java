/*
 * Serializable holder with Lombok accessors for one bottom button: its name, icon URL, page type
 * and URL, request parameters, refresh value and index.
 */
package com.daltalor.app.core.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BottomButtonBean implements Serializable {

    private String name;
    private String iconUrl;
    private int pageType;
    private int refresh;
    private String pageUrl;
    private String[] requestParams;
    private int index;
}
