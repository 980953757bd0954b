/*
 * Names shopping platforms with an id and a group number; TB, TM and UNKNOWN share group 0, and
 * the label string is not stored.
 */
package com.daltalor.app.core.constant;

public enum Platform {
    TB(0, 0, "淘宝"),
    TM(1, 0, "天猫"),
    PDD(2, 1, "拼多多"),
    JD(3, 2, "京东"),
    UNKNOWN(-1, 0, "未知");

    private int id;
    private int group;

    Platform(int index, int groupId, String label) {
        this.id = index;
        this.group = groupId;
    }

    public int getId() {
        return id;
    }

    public int getGroup() {
        return group;
    }
}
