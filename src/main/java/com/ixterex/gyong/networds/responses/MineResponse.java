/*
 * Data of getMine, loginByPhone, loginByOpenId, loginAndGetMine and bindAlipay. It holds the
 * profile fields, with the running totals nested in UserTotalDTO.
 */
package com.ixterex.gyong.networds.responses;

public class MineResponse {

    public String id;
    public String nickname;
    public String avatar;
    /**
     * gender comes back here as an int, while PersonalRequest sends it as a string; a missing key
     * leaves it at 0.
     */
    public int gender;
    public String mobile;
    public String birthday;
    public String weixinOpenid;
    public String aliOpenid;
    /**
     * todayIngot is an int, so it reads as 0 when the key is absent.
     */
    public int todayIngot;
    public UserTotalDTO userTotal;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    public String getAliOpenid() {
        return aliOpenid;
    }

    public int getTodayIngot() {
        return todayIngot;
    }

    public UserTotalDTO getUserTotal() {
        return userTotal;
    }

    /**
     * Static nested, so Gson builds it straight from the userTotal object; userTotal stays null
     * when that key is absent.
     */
    public static class UserTotalDTO {

        public int ingot;
        /**
         * ingotAmount is kept as text, while ingot is a count and balance is a double.
         */
        public String ingotAmount;
        /**
         * balance is a double, so amounts carry binary rounding: 0.1 is stored only approximately,
         * and the value should be formatted before it is shown.
         */
        public double balance;

        public int getIngot() {
            return ingot;
        }

        public String getIngotAmount() {
            return ingotAmount;
        }

        public double getBalance() {
            return balance;
        }
    }
}
