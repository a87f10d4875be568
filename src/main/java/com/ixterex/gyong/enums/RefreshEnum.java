/*
 * Pairs the two list actions, refresh as 1 and load more as 2, with display labels.
 */
package com.ixterex.gyong.enums;

/**
 * 刷新
 */
public enum RefreshEnum {

    Refresh(1,"刷新"),
    MORE(2,"更多")

    ;

    private int code;

    private String name;

    RefreshEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
