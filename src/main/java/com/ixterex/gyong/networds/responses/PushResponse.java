/*
 * Holds a push message's extra block, nested in ExtraDTO: a page class name, a type and a map of
 * string parameters. Getters return the fields as they are, so extra and params can be null.
 */
package com.ixterex.gyong.networds.responses;

import java.util.Map;

public class PushResponse {

    public ExtraDTO extra;

    public ExtraDTO getExtra() {
        return extra;
    }

    public static class ExtraDTO {

        public String pageClass;
        public String type;
        public Map<String, String> params;

        public String getPageClass() {
            return pageClass;
        }

        public String getType() {
            return type;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
