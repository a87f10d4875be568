/*
 * Holds one gift entry as the response gives it, with public fields and getters that return them
 * unchanged.
 */
package com.ixterex.gyong.networds.responses;

public class NewGiftResponse {

    /**
     * Until set, id, an Integer, holds null, while the int flags and receiveIngot hold 0.
     */
    public Integer id;
    public String code;
    public int isHide;
    public int isAd;
    public int isDouble;
    public int isIngot;
    public String amount;
    public int receiveIngot;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getIsHide() {
        return isHide;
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

    public String getAmount() {
        return amount;
    }

    public int getReceiveIngot() {
        return receiveIngot;
    }
}
