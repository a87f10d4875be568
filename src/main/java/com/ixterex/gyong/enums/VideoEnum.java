/*
 * Two video kinds, long as 1 and short as 2; getType gives the number, matching the "type" extra
 * that VideoSettingActivity reads.
 */
package com.ixterex.gyong.enums;

/**
 * 视频类型 (1 long, 2 short)
 */
public enum VideoEnum {

    LongVideo(1, "长视频"),
    ShoreVideo(2, "短视频");

    private int type;

    private String name;

    VideoEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
