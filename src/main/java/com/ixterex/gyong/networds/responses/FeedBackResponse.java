/*
 * Posted as the JSON body of submitFeedback rather than read from an answer; it carries type and
 * content.
 */
package com.ixterex.gyong.networds.responses;

public class FeedBackResponse {

    public String type;
    public String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
