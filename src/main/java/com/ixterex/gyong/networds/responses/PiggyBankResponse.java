/*
 * Holds one response in two levels: the top-level code, desc, hide flag and ingot, plus one
 * PiggyBankExtDTO and a list of PiggyBankListDTO entries. All three classes have only fields with
 * plain getters and setters, and none implements Serializable.
 */
package com.ixterex.gyong.networds.responses;

import java.util.List;

public class PiggyBankResponse {

    public String code;
    public String desc;
    /**
     * This boolean's accessors are isHide() and setHide(), so tools that name properties after
     * accessors see "hide", while tools that read fields see "isHide".
     */
    public boolean isHide;
    public int ingot;
    /**
     * Null until set; getPiggyBankExt returns this same object.
     */
    public PiggyBankExtDTO piggyBankExt;
    /**
     * Returned by reference, so callers that modify the list change this response.
     */
    public List<PiggyBankListDTO> piggyBankList;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getIngot() {
        return ingot;
    }

    public PiggyBankExtDTO getPiggyBankExt() {
        return piggyBankExt;
    }

    public List<PiggyBankListDTO> getPiggyBankList() {
        return piggyBankList;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }

    public void setPiggyBankExt(PiggyBankExtDTO piggyBankExt) {
        this.piggyBankExt = piggyBankExt;
    }

    public void setPiggyBankList(List<PiggyBankListDTO> piggyBankList) {
        this.piggyBankList = piggyBankList;
    }

    public static class PiggyBankExtDTO {

        /**
         * Most counters here are Integer and can be null; only isGear and isToday are int and read
         * 0 when unset.
         */
        public Integer adNum;
        public String code;
        public Integer cooldown;
        public Integer currentIngot;
        public int isGear;
        public int isToday;
        public Integer num;
        /**
         * rate is a String, so any arithmetic on it requires parsing first.
         */
        public String rate;
        /**
         * targetIngot also appears on each list entry, and each level carries its own value.
         */
        public Integer targetIngot;

        public Integer getAdNum() {
            return adNum;
        }

        public String getCode() {
            return code;
        }

        public Integer getCooldown() {
            return cooldown;
        }

        public Integer getCurrentIngot() {
            return currentIngot;
        }

        public int getIsGear() {
            return isGear;
        }

        public int getIsToday() {
            return isToday;
        }

        public Integer getNum() {
            return num;
        }

        public String getRate() {
            return rate;
        }

        public Integer getTargetIngot() {
            return targetIngot;
        }

        public void setAdNum(Integer adNum) {
            this.adNum = adNum;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCooldown(Integer cooldown) {
            this.cooldown = cooldown;
        }

        public void setCurrentIngot(Integer currentIngot) {
            this.currentIngot = currentIngot;
        }

        public void setIsGear(int isGear) {
            this.isGear = isGear;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTargetIngot(Integer targetIngot) {
            this.targetIngot = targetIngot;
        }
    }

    /**
     * Static nested entry type; entries keep whatever order the setter received.
     */
    public static class PiggyBankListDTO {

        /**
         * amount is a Double, the only floating-point field here; unboxing a null amount throws
         * NullPointerException.
         */
        public Double amount;
        public Integer isAd;
        public Integer isIngot;
        /**
         * isToday is the only primitive here and reads 0 when unset. Every other numeric field is
         * boxed and may be null, so status and optionId need null checks before unboxing.
         */
        public int isToday;
        /**
         * optionId is an Integer here but a String in BoxResponse, so the two are not directly
         * comparable.
         */
        public Integer optionId;
        public Integer status;
        public Integer targetIngot;
        public Integer txNumber;

        public Double getAmount() {
            return amount;
        }

        public Integer getIsAd() {
            return isAd;
        }

        public Integer getIsIngot() {
            return isIngot;
        }

        public int getIsToday() {
            return isToday;
        }

        public Integer getOptionId() {
            return optionId;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getTargetIngot() {
            return targetIngot;
        }

        public Integer getTxNumber() {
            return txNumber;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setIsAd(Integer isAd) {
            this.isAd = isAd;
        }

        public void setIsIngot(Integer isIngot) {
            this.isIngot = isIngot;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTargetIngot(Integer targetIngot) {
            this.targetIngot = targetIngot;
        }

        public void setTxNumber(Integer txNumber) {
            this.txNumber = txNumber;
        }
    }
}
