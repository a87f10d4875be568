/*
 * JSON body of both publishVideo and updateVideo. Gson writes each public field under its own name
 * and omits the ones still null.
 */
package com.ixterex.gyong.networds.requests;

import java.util.List;

public class VideoRequest {

    public String id;
    public String type;
    public String duration;
    public String authorName;
    public String title;
    /**
     * channel is a primitive, so it is always written, as 0 when it was never set.
     */
    public int channel;
    /**
     * Sent as a JSON array of strings; an empty list is written as [].
     */
    public List<String> coverListArray;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCoverListArray(List<String> coverListArray) {
        this.coverListArray = coverListArray;
    }
}
