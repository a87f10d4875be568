/*
 * Holds one record row as received: an int status, with title, createTime, amount and remark all
 * kept as Strings and returned unchanged.
 */
package com.ixterex.gyong.networds.responses;

public class RecordResponse {

    public int status;
    public String title;
    public String createTime;
    public String amount;
    public String remark;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }
}
