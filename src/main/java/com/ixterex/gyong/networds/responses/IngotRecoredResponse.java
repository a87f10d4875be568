/*
 * One item of the getIngotRecords list. createTime and amount stay exactly as the strings that
 * arrive in the JSON.
 */
package com.ixterex.gyong.networds.responses;

public class IngotRecoredResponse {

    public String title;
    public String createTime;
    public String amount;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }
}
