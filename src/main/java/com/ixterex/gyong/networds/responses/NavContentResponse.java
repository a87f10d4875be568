/*
 * One item of the video host's getNavContent list. type and advType are ints, so each reads as 0
 * when its key is missing.
 */
package com.ixterex.gyong.networds.responses;

public class NavContentResponse {

    public int type;
    public String name;
    public String codeNo;
    public int advType;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public int getAdvType() {
        return advType;
    }
}
