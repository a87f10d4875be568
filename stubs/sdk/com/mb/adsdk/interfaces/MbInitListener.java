// Stand-in for com.mb.adsdk's MbInitListener: the answer of MbAdSdk.MbInit.
package com.mb.adsdk.interfaces;

public interface MbInitListener {
    void success(String code, int codeMsg, String msg);
}
