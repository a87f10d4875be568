/*
 * Data of getAlipayInfo. The field names with underscores match the JSON keys directly, because
 * Gson maps keys by field name.
 */
package com.ixterex.gyong.networds.responses;

public class AlipayResponse {

    public String pid;
    public String app_id;
    public String target_id;
    public String sign;

    public String getPid() {
        return pid;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getSign() {
        return sign;
    }
}
