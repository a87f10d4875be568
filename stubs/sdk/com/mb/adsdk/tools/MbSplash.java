// Stand-in for com.mb.adsdk's MbSplash: posts onAdLoad, draws the placeholder into the container with onAdShow, then onAdDismiss.
package com.mb.adsdk.tools;

import android.app.Activity;
import android.view.ViewGroup;

import com.mb.adsdk.interfaces.MbSplashListener;

import standin.Ads;

public class MbSplash {

    private final Ads ads = new Ads();

    public MbSplash(Activity activity, String adId, String userId, ViewGroup container, int width, int height,
                    MbSplashListener listener) {
        ads.post(listener::onAdLoad, () -> {
            container.addView(Ads.view(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
        }, listener::onAdDismiss);
    }

    public void isDestroy() {
        ads.cancel();
    }
}
