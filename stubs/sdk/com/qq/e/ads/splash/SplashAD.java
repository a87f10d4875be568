// Stand-in for GDT's SplashAD: fetchAndShowIn posts onADLoaded, draws the placeholder with onADPresent and onADExposure, then onADDismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import standin.Ads;

public class SplashAD {

    private final Ads ads = new Ads();
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /**
     * Never calls onNoAD or onADTick and ignores fetchDelay, unlike the real SDK.
     */
    public void fetchAndShowIn(ViewGroup container) {
        ads.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L), () -> {
            container.addView(Ads.view(container.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
        }, listener::onADExposure, listener::onADDismissed);
    }
}
