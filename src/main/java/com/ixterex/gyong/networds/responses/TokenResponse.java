/*
 * Holds an access token string and a visitor flag; isVisitor follows the JavaBeans naming for a
 * primitive boolean, which reads false when unset.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class TokenResponse implements Serializable {

    public String accessToken;

    public boolean visitor;


    public String getAccessToken() {
        return accessToken;
    }


    public boolean isVisitor() {
        return visitor;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
