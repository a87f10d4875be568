/*
 * Carries one result: amt as a double, subTitle and upMsg as strings, and resultType as an int
 * declared after the accessors; the two numeric fields read 0 when unset.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class RedbagOpenResponse  implements Serializable {

    public String subTitle;
    /**
     * A double cannot hold most decimal fractions exactly, so 0.1 + 0.2 gives 0.30000000000000004;
     * round amounts before showing or comparing them.
     */
    public double amt;
    public String upMsg;

    public double getAmt() {
        return amt;
    }

    public int getResultType() {
        return resultType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUpMsg() {
        return upMsg;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setUpMsg(String upMsg) {
        this.upMsg = upMsg;
    }

    public int resultType;


}
