/*
 * Holds the version check reply. Version name, remark and download URL are text; forceUpdate, isAd
 * and isHidePiggy are ints that hold 0 until set. Getters return everything unchanged.
 */
package com.ixterex.gyong.networds.responses;

public class VersionResponse {

    public String version;
    public String remark;
    public String downloadUrl;
    public int forceUpdate;
    public int isAd;
    public int isHidePiggy;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsHidePiggy() {
        return isHidePiggy;
    }
}
