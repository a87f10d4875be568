/*
 * Serializable holder of two int fields, isSign and signNum, and a list of SiginItemsDTO entries,
 * each field with a plain getter and setter. Nothing is computed or checked, so the list can be
 * null or empty and keeps whatever order the setter received.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;
import java.util.List;

public class DaySignResponse implements Serializable {
    public int isSign;
    /**
     * The getter returns this list itself, so changes a caller makes to it show up here.
     */
    public List<SiginItemsDTO> siginItems;
    public int signNum;
    public int getIsSign() {
        return isSign;
    }

    public List<SiginItemsDTO> getSiginItems() {
        return siginItems;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setSiginItems(List<SiginItemsDTO> siginItems) {
        this.siginItems = siginItems;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    /**
     * Static nested, so entries are created without an outer DaySignResponse instance.
     */
    public static class SiginItemsDTO {

        public int adMutileNum;
        public String code;
        /**
         * currentBean, isSign and receiveBean are Integer and may be null, while the other numeric
         * fields are int and read 0 when unset. isSign is an Integer here but an int in the outer
         * class.
         */
        public Integer currentBean;
        /**
         * currentDay is kept as a String, so any date comparison needs parsing by the caller.
         */
        public String currentDay;
        public int ingot;
        public int isAd;
        public int isDouble;
        public int isIngot;
        public Integer isSign;
        public Integer receiveBean;
        public int turntableNum;

        public int getAdMutileNum() {
            return adMutileNum;
        }

        public String getCode() {
            return code;
        }

        public Integer getCurrentBean() {
            return currentBean;
        }

        public String getCurrentDay() {
            return currentDay;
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

        public int getIsIngot() {
            return isIngot;
        }

        public Integer getIsSign() {
            return isSign;
        }

        public Integer getReceiveBean() {
            return receiveBean;
        }

        public int getTurntableNum() {
            return turntableNum;
        }

        public void setAdMutileNum(int adMutileNum) {
            this.adMutileNum = adMutileNum;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCurrentBean(Integer currentBean) {
            this.currentBean = currentBean;
        }

        public void setCurrentDay(String currentDay) {
            this.currentDay = currentDay;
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

        public void setIsIngot(int isIngot) {
            this.isIngot = isIngot;
        }

        public void setIsSign(Integer isSign) {
            this.isSign = isSign;
        }

        public void setReceiveBean(Integer receiveBean) {
            this.receiveBean = receiveBean;
        }

        public void setTurntableNum(int turntableNum) {
            this.turntableNum = turntableNum;
        }
    }
}
