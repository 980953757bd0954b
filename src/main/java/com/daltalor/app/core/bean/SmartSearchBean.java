package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The one goods item a smart search of a goods link found.
 */
@Getter
@Setter
public class SmartSearchBean {
    private String item_id;
    private String title;
}
