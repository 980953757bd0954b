package com.daltalor.app.core.bean;

/**
 * A child entry of an AssortBean category; nothing reads its fields.
 */
public class SmallAssortBean {
}
