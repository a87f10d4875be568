/*
 * JSON body of the phone-based logins. Gson writes phone and code and leaves out either one that
 * is still null.
 */
package com.ixterex.gyong.networds.requests;

public class LoginRequest {

    public String phone;
    public String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
