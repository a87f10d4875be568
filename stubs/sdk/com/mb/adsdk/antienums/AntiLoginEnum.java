// Stand-in for com.mb.adsdk's AntiLoginEnum: the account kinds MbVolcano is told about.
package com.mb.adsdk.antienums;

public enum AntiLoginEnum {
    Mobile(1), Wechat(2), Alipay(3);

    private final int code;

    AntiLoginEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
