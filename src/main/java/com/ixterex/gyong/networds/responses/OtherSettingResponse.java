/*
 * Serializable holder of six text settings, each a String with a plain getter and setter and null
 * until set.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class OtherSettingResponse implements Serializable {

    public String depth;
    public String loginBg;
    public String taskRemark;
    public String galaRemark;
    /**
     * dayAmt is stored as text, so any numeric use requires the caller to parse it first.
     */
    public String dayAmt;
    /**
     * withdrawRemark, like the other remarks, is returned exactly as stored, with no newline or
     * markup handling here.
     */
    public String withdrawRemark;

    public String getDayAmt() {
        return dayAmt;
    }

    public String getDepth() {
        return depth;
    }

    public String getGalaRemark() {
        return galaRemark;
    }

    public String getLoginBg() {
        return loginBg;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public String getWithdrawRemark() {
        return withdrawRemark;
    }

    public void setDayAmt(String dayAmt) {
        this.dayAmt = dayAmt;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setGalaRemark(String galaRemark) {
        this.galaRemark = galaRemark;
    }

    public void setLoginBg(String loginBg) {
        this.loginBg = loginBg;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public void setWithdrawRemark(String withdrawRemark) {
        this.withdrawRemark = withdrawRemark;
    }
}
