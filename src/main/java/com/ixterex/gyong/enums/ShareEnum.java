/*
 * Names the share and post actions, each with a string code and a Chinese label read through
 * getCode and getName.
 */
package com.ixterex.gyong.enums;

/**
 * 分享枚举
 */
public enum ShareEnum {

    WX("0","微信"),
    WXP("wxp","朋友圈"),
    QQ("qq","qq"),
    QQK("qqk","qq空间"),
    COPY("copy","复制"),
    ZA("za","点赞"),
    Like("copy","收藏"),
    Report("report","举报")
    ;

    private String code;

    private String name;

    ShareEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
