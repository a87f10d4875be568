// Stand-in for GDT's UnifiedInterstitialAD: loadAD posts onADReceive, onVideoCached; showAsPopupWindow posts onADOpened, onADExposure, onADClosed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import standin.Ads;

public class UnifiedInterstitialAD {

    private final Ads ads = new Ads();
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        ads.post(listener::onADReceive, listener::onVideoCached);
    }

    /**
     * No popup is drawn and onADClosed follows without the user closing anything, unlike GDT,
     * which shows the ad in a popup window.
     */
    public void showAsPopupWindow() {
        ads.post(listener::onADOpened, listener::onADExposure, listener::onADClosed);
    }
}
