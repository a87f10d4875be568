/*
 * Carries one text body, content, returned unchanged by its getter.
 */
package com.ixterex.gyong.networds.responses;

public class ProtocolResponse {

    public String content;

    public String getContent() {
        return content;
    }
}
