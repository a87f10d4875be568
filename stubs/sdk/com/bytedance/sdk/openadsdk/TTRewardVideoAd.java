// Stand-in for Pangle's TTRewardVideoAd: showRewardVideoAd posts onAdShow, onVideoComplete, onRewardVerify(true, the slot's amount and name), onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.Ads;

public class TTRewardVideoAd {

    private final Ads ads = new Ads();
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setShowDownLoadBar(boolean show) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        // The reward always verifies with error code 0; the video never errors or is skipped, and
        // the activity is ignored.
        ads.post(l::onAdShow, l::onVideoComplete, () -> l.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, ""), l::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
