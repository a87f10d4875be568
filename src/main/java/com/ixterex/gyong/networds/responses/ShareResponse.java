/*
 * Holds what a share needs as four Strings, title, content, url and icon, each returned by a plain
 * getter.
 */
package com.ixterex.gyong.networds.responses;

public class ShareResponse {

    public String title;
    public String content;
    public String url;
    public String icon;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
