/*
 * Carries one withdrawal record with ids, counts, flags and reward values as public fields and
 * accessors. bean is stored as an int but is read through an Integer getter and written through
 * two setter overloads.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class VideoRoundWithdrawResponse implements Serializable {

    public Integer id;
    public Integer taskId;
    public Integer status;
    public Integer number;
    public Integer optionId;
    public int bean;
    public Integer isViewAd;
    public int isIngotWithdraw;
    public int ingot;

    /**
     * Autoboxes the int field, so the result is never null even though the return type allows it.
     */
    public Integer getBean() {
        return bean;
    }

    public Integer getId() {
        return id;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIsIngotWithdraw() {
        return isIngotWithdraw;
    }

    public Integer getIsViewAd() {
        return isViewAd;
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTaskId() {
        return taskId;
    }

    /**
     * Java chooses this overload for an int argument such as setBean(5) and the Integer overload
     * for setBean(Integer.valueOf(5)).
     */
    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIsIngotWithdraw(int isIngotWithdraw) {
        this.isIngotWithdraw = isIngotWithdraw;
    }

    public void setIsViewAd(Integer isViewAd) {
        this.isViewAd = isViewAd;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }
    /**
     * Unboxes into the int field, so passing null throws NullPointerException instead of clearing
     * bean.
     */
    public void setBean(Integer bean) {
        this.bean = bean;
    }
}
