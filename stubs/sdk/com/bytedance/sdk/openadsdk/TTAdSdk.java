// Stand-in for Pangle's TTAdSdk: initialised once the aggregator (MbAdSdk.MbInit) has started it; hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import standin.Ads;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static boolean isInitSuccess() {
        return Ads.started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
