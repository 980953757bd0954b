/*
 * Pairs a user's pid and utoken with that user's OrderBean list.
 */
package com.daltalor.app.core.bean.user;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The orders of one user.
 */
@Getter
@Setter
public class OrderListBean {
    private String pid;
    private String utoken;
    private List<OrderBean> list;
}
