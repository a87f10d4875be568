// Stand-in for com.mb.adsdk's MbApiListener: the icon and landing page of an API ad.
package com.mb.adsdk.interfaces;

public interface MbApiListener {
    void success(String icon, String url);

    void fail(String code, String msg);
}
