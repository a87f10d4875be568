/*
 * Body of sendCode. Gson posts it as {"phone":"..."}, and the phone is fixed when the object is
 * constructed.
 */
package com.ixterex.gyong.networds.requests;

public class CodeRequest {

    public final String phone;

    public CodeRequest(String phone) {
        this.phone = phone;
    }
}
