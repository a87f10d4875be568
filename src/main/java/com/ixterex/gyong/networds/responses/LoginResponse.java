/*
 * Data of the token logins: loginWithCode, loginWithPhone, loginWithToken and user/login. It holds
 * the token fields and a nested user record.
 */
package com.ixterex.gyong.networds.responses;

public class LoginResponse {

    public String token;
    public UserInfoDTO userInfo;
    public String userId;
    public String accessToken;
    /**
     * userType is an int, so a missing key reads as 0.
     */
    public int userType;

    public String getToken() {
        return token;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Static, so Gson can create it without an enclosing LoginResponse; it is null when userInfo
     * is absent.
     */
    public static class UserInfoDTO {

        public String id;
        public String nickname;
        public String weixinOpenid;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWeixinOpenid() {
            return weixinOpenid;
        }
    }
}
