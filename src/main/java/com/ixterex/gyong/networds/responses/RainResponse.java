/*
 * Plain holder of one response, with a getter and setter per field and no logic; it is not
 * Serializable. Nine of its twelve fields are int and read 0 when unset. id is the only boxed
 * number and may be null, and code and remark are Strings.
 */
package com.ixterex.gyong.networds.responses;

public class RainResponse {

    public int adMutileNum;
    /**
     * bean is an int here but an Integer in BoxResponse, so a missing value reads 0 here instead
     * of null.
     */
    public int bean;
    public String code;
    public int currentMinNum;
    public Integer id;
    public int ingot;
    public int isAd;
    public int isDouble;
    public int isHide;
    public int isIngot;
    /**
     * receiveIngot and ingot are set and read independently; no relation between them is enforced
     * here.
     */
    public int receiveIngot;
    public String remark;

    public int getAdMutileNum() {
        return adMutileNum;
    }

    public int getBean() {
        return bean;
    }

    public String getCode() {
        return code;
    }

    public int getCurrentMinNum() {
        return currentMinNum;
    }

    public Integer getId() {
        return id;
    }

    public int getIngot() {
        return ingot;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public int getReceiveIngot() {
        return receiveIngot;
    }

    public String getRemark() {
        return remark;
    }

    public void setAdMutileNum(int adMutileNum) {
        this.adMutileNum = adMutileNum;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentMinNum(int currentMinNum) {
        this.currentMinNum = currentMinNum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setReceiveIngot(int receiveIngot) {
        this.receiveIngot = receiveIngot;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
