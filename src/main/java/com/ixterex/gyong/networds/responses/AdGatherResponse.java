/*
 * An item of the user/getAdGether list, which pairs a code with the AdResponse entries read from
 * advs.
 */
package com.ixterex.gyong.networds.responses;

import java.util.List;

public class AdGatherResponse {

    public String code;
    public List<AdResponse> advs;

    public String getCode() {
        return code;
    }

    public List<AdResponse> getAdvs() {
        return advs;
    }
}
