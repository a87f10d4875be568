/*
 * One ad entry as Gson reads it; it appears in AdGatherResponse lists and as the data of getAd.
 * Because it is Serializable, it can be placed in an Intent or a Bundle.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class AdResponse implements Serializable {

    public String id;
    public String code;
    public String codeNo;
    /**
     * plat and isHide are ints, so a key missing from the JSON leaves them at 0.
     */
    public int plat;
    public String type;
    public String title;
    public int isHide;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public int getPlat() {
        return plat;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIsHide() {
        return isHide;
    }
}
