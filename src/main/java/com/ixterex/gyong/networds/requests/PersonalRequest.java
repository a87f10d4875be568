/*
 * JSON body of updatePersonalInfo. Fields never set stay null and Gson omits them. gender is sent
 * here as a string, while MineResponse reads it back as an int.
 */
package com.ixterex.gyong.networds.requests;

public class PersonalRequest {

    public String avatar;
    public String nickname;
    public String gender;
    public String birthday;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
