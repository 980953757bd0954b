package com.daltalor.app.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The server's reply envelope: code 1 is success, data carries the payload as JSON text.
 */
@Getter
@Setter
public class ResultBean {
    private int code;
    /**
     * Still JSON text; callers parse it again into the bean they expect.
     */
    private String data;
    private String message;
    private String msg;
}
