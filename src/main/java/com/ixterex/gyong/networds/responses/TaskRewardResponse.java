/*
 * Carries a reward result: bean, ingot, turntableNum and isIngotWithdraw as ints that read 0 when
 * unset, and amount as a string that reads null. The public fields and the accessors give the same
 * access.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class TaskRewardResponse  implements Serializable {
    public int bean;
    public int ingot;
    public int turntableNum;
    /**
     * Kept as text, so parse it before doing arithmetic.
     */
    public String amount;
    public int isIngotWithdraw;

    public String getAmount() {
        return amount;
    }

    public int getBean() {
        return bean;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIsIngotWithdraw() {
        return isIngotWithdraw;
    }

    public int getTurntableNum() {
        return turntableNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIsIngotWithdraw(int isIngotWithdraw) {
        this.isIngotWithdraw = isIngotWithdraw;
    }

    public void setTurntableNum(int turntableNum) {
        this.turntableNum = turntableNum;
    }
}
