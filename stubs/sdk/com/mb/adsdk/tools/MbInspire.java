// Stand-in for com.mb.adsdk's MbInspire (rewarded video): posts onAdCache; showInspire posts onAdShow, onAdReward(adId, 1), onAdDismiss.
package com.mb.adsdk.tools;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbInspireListener;

import java.util.Map;

import standin.Ads;

public class MbInspire {

    private final Ads ads = new Ads();
    private final String adId;
    private final MbInspireListener listener;

    public MbInspire(Activity activity, String adId, String userId, Map<String, String> extra, String optionId, String code,
                     MbInspireListener listener) {
        this.adId = adId;
        this.listener = listener;
        ads.post(listener::onAdCache);
    }

    public void showInspire() {
        ads.post(listener::onAdShow, () -> listener.onAdReward(adId, 1), listener::onAdDismiss);
    }

    public void isDestroy() {
        ads.cancel();
    }
}
