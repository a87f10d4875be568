/*
 * Verification-code purposes with string codes "1" to "3"; getType gives the code, and the Chinese
 * name is only a label.
 */
package com.ixterex.gyong.enums;

/**
 * 验证码类型
 */
public enum CodeEnum {

    Register("1", "注册登录"),
    BindMobile("2", "绑定手机号"),
    SavaAlipay("3", "绑定支付宝");

    private String type;

    private String name;

    CodeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }
}
