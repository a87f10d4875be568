/*
 * Plain holder of one response's fields, with a getter and setter for each and no logic; unlike
 * several sibling responses it is not Serializable. Fields typed int read 0 when never set, while
 * the Integer ones read null.
 */
package com.ixterex.gyong.networds.responses;

public class BoxResponse {

    public String code;
    /**
     * isHide, isIngot and isDouble are held as int, not boolean, so checks on them compare
     * numbers.
     */
    public int isHide;
    public int adMutileNum;
    /**
     * status, id, bean and isAd are boxed and may be null. Comparing them with == to another
     * Integer compares references, and assigning a null one to an int throws NullPointerException.
     */
    public Integer status;
    public int isIngot;
    public int second;
    public int isDouble;
    public String title;
    public Integer id;
    /**
     * optionId is a String here, whereas id is an Integer.
     */
    public String optionId;
    public Integer bean;
    public Integer isAd;
    public int ingot;

    public int getAdMutileNum() {
        return adMutileNum;
    }

    public Integer getBean() {
        return bean;
    }

    public String getCode() {
        return code;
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

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public String getOptionId() {
        return optionId;
    }

    public int getSecond() {
        return second;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAdMutileNum(int adMutileNum) {
        this.adMutileNum = adMutileNum;
    }

    public void setBean(Integer bean) {
        this.bean = bean;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
