/*
 * JSON body of the user/getReflect call. UserManager builds that call's headers from this same
 * object, so its fields should be set before the call.
 */
package com.ixterex.gyong.networds.requests;

public class ReflectRequest {

    public String videoId;
    public String name;
    public String content;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
