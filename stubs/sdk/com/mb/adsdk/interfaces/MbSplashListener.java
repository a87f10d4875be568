// Stand-in for com.mb.adsdk's MbSplashListener: splash ad callbacks.
package com.mb.adsdk.interfaces;

public interface MbSplashListener {
    void onAdLoad();

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);
}
