/*
 * Carries one task's progress and reward values as public fields with matching getters and
 * setters. The fields mix boxed Integer, which reads null when unset, with primitive int, which
 * reads 0.
 */
package com.ixterex.gyong.networds.responses;

/**
 * Like most response classes, this one does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
public class TaskAcountResponse {

    /**
     * currentNum and targetNum are boxed, so == compares references and two equal values such as
     * 200 and 200 can test unequal outside the cached range -128 to 127; use equals, or unbox
     * after a null check.
     */
    public Integer currentNum;
    public Integer targetNum;

    public String code;
    public int status;
    public String optionId;
    public  int  ingot;
    public String subTitle;
    public Integer id;
    public int isIngot;

    public  int  redNum;
    /**
     * amount is text, not a number, so arithmetic needs parsing first, and parsing a null or
     * non-numeric string fails.
     */
    public String amount;
    public Integer adMutileNum;
    public Integer isAd;
    public Integer isDouble;

    /**
     * Primitive, so it reads 0 when unset, unlike currentNum and targetNum, which read null.
     */
    public int currentMinNum;

    public Integer getAdMutileNum() {
        return adMutileNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public int getCurrentMinNum() {
        return currentMinNum;
    }

    public Integer getCurrentNum() {
        return currentNum;
    }

    public Integer getId() {
        return id;
    }

    public int getIngot() {
        return ingot;
    }

    public Integer getIsAd() {
        return isAd;
    }

    public Integer getIsDouble() {
        return isDouble;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public String getOptionId() {
        return optionId;
    }

    public int getRedNum() {
        return redNum;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Integer getTargetNum() {
        return targetNum;
    }

    public void setAdMutileNum(Integer adMutileNum) {
        this.adMutileNum = adMutileNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentMinNum(int currentMinNum) {
        this.currentMinNum = currentMinNum;
    }

    public void setCurrentNum(Integer currentNum) {
        this.currentNum = currentNum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setIsAd(Integer isAd) {
        this.isAd = isAd;
    }

    public void setIsDouble(Integer isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetNum(Integer targetNum) {
        this.targetNum = targetNum;
    }
}
