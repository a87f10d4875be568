/*
 * Holds the result of one turntable draw: its ids and type, the reward as bean (an int) and money
 * (text), a gift icon, three int flags and two codes.
 */
package com.ixterex.gyong.networds.responses;

public class TurntableResultResponse {

    /**
     * id is an Integer and can be null. optionId is a plain int that holds 0 until set, although
     * TurntableResponse.OptionsDTO keeps its optionId as an Integer.
     */
    public Integer id;
    public int optionId;
    public int type;
    public int bean;
    public String money;
    public String giftIcon;
    public int isAd;
    public int isIngot;
    public int isDouble;
    public String code;
    public String ingotCode;

    public Integer getId() {
        return id;
    }

    public int getOptionId() {
        return optionId;
    }

    public int getType() {
        return type;
    }

    public int getBean() {
        return bean;
    }

    public String getMoney() {
        return money;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public String getCode() {
        return code;
    }

    public String getIngotCode() {
        return ingotCode;
    }
}
