/*
 * Holds a withdrawal result: an int status, the amount as text and a remark.
 */
package com.ixterex.gyong.networds.responses;

public class WithdrawResultResponse {

    public int status;
    public String amount;
    public String remark;

    public int getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }
}
