package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One goods item of a keyword search result list.
 */
@Getter
@Setter
public class SearchBean {
    private String item_id;
    private String title;
}
