package com.ixterex.gyong.enums;

/**
 * 视频观看上报: start and end of a view
 */
public enum ViewEndEnum {

    Begin(1, "开始"),
    End(2, "结束");

    private int type;

    private String name;

    ViewEndEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
