/*
 * Ad platforms by numeric code 1 to 3; getCode gives the number that identifies the platform.
 */
package com.ixterex.gyong.enums;

/**
 * 广告平台 (AdResponse.plat)
 */
public enum AdTypeEnum {

    Pangolin(1, "穿山甲"),
    Translate(2, "优量汇"),
    TUIYA(3, "推啊");

    private int code;

    private String name;

    AdTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }
}
