// Stand-in for com.mb.adsdk's MbInspireListener: rewarded video callbacks.
package com.mb.adsdk.interfaces;

public interface MbInspireListener {
    void onAdCache();

    void onAdShow();

    void onAdReward(String rewardName, int rewardNum);

    void onAdDismiss();

    void onAdError(int code, String msg, int platformCode);
}
