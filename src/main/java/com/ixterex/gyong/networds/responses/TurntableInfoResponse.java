/*
 * Holds one turntable entry: an int type, the amount as text, and a nested UserInfoDTO with only a
 * nickname. userInfo can be null, so check it before reading the nickname.
 */
package com.ixterex.gyong.networds.responses;

public class TurntableInfoResponse {

    public int type;
    public String amount;
    public UserInfoDTO userInfo;

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public static class UserInfoDTO {

        public String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
