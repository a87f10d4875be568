// Stand-in for com.mb.adsdk's MbAdSdk (the aggregator ad SDK): MbInit starts the networks and answers success with a code derived from the app id and OAID.
package com.mb.adsdk.tools;

import android.app.Application;

import com.mb.adsdk.interfaces.MbInitListener;

import java.util.Map;

import standin.Ads;

public class MbAdSdk {

    /** True once MbInit has started the Kuaishou content SDK. */
    public static boolean kuaisInit;

    public static void MbInit(Application application, String appId, Map<String, String> initParam, String accountId, String aid,
                              String oaid, boolean option1, boolean option2, MbInitListener listener) {
        Ads.started = true;
        kuaisInit = true;
        String code = Ads.hash(appId + ":" + oaid).substring(0, 16);
        new Ads().post(() -> listener.success(code, 0, "success"));
    }
}
