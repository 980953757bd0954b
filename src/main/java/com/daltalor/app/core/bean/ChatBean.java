/*
 * Chat message holding text and an image URL; @Data supplies accessors, equals, hashCode and
 * toString.
 */
package com.daltalor.app.core.bean;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * The all-args constructor is package-private, so code outside this package builds instances
 * through builder().
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class ChatBean {

    private String content;

    private String imgUrl;
}
