/*
 * Carries one video round's id, code, status, title, reward values, a second count and several
 * flags. Each field is public and has a matching getter and setter that read and write it
 * directly.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

/**
 * Mixes primitive and boxed fields. The int fields read 0 when unset, but id, status, bean, isAd,
 * adMutileNum, isDouble and isHide read null, so check them before unboxing.
 */
public class VideoRoundResponse implements Serializable {

    public Integer id;
    public String                   code;
    public Integer                  status;
    public String                   title;
    public Integer                  bean;
    /**
     * ingot and isIngot are primitive while bean is boxed, so code that adds up rewards must
     * null-check bean but not ingot.
     */
    public int ingot;
    /**
     * Primitive, so an absent value and zero both read 0.
     */
    public int second;
    public Integer isAd;
    public int isIngot;
    public Integer adMutileNum;
    public Integer isDouble;

    /**
     * optionId is an int here but an Integer in VideoRoundWithdrawResponse, so copying the
     * withdraw value into this field unboxes it and throws NullPointerException when that value is
     * null.
     */
    public int   optionId;

    public Integer isHide;


    public Integer getAdMutileNum() {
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

    public Integer getIsDouble() {
        return isDouble;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public int getOptionId() {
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

    public void setAdMutileNum(Integer adMutileNum) {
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

    public void setIsDouble(Integer isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setIsIngot(int isIngot) {
        this.isIngot = isIngot;
    }

    public void setOptionId(int optionId) {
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
