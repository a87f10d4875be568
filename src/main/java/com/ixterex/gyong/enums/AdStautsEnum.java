/*
 * Ad events numbered 1 to 5, from request through click to error; getType gives the number to
 * report.
 */
package com.ixterex.gyong.enums;

/**
 * 广告事件 (the "type" of an adRecord event)
 */
public enum AdStautsEnum {

    request(1, "请求"),
    render(2, "渲染"),
    display(3, "展示"),
    click(4, "点击"),
    error(5, "错误");

    private int type;

    private String name;

    AdStautsEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
