// Stand-in for Pangle's TTFullScreenVideoAd: showFullScreenVideoAd posts onAdShow, onVideoComplete, onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.Ads;

public class TTFullScreenVideoAd {

    private final Ads ads = new Ads();
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        // Nothing is shown and the activity is ignored; skip and bar-click callbacks never fire.
        ads.post(l::onAdShow, l::onVideoComplete, l::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
