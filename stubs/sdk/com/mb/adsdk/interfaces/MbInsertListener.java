// Stand-in for com.mb.adsdk's MbInsertListener: interstitial and full-screen ad callbacks.
package com.mb.adsdk.interfaces;

public interface MbInsertListener {
    void onAdCache();

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg, int platformCode);
}
