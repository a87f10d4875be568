// Stand-in for GDT's UnifiedBannerView: loadAD draws the placeholder and posts onADReceive then onADExposure.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.Ads;

public class UnifiedBannerView extends FrameLayout {

    private final Ads ads = new Ads();
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        ads.post(() -> {
            removeAllViews();
            addView(Ads.view(getContext()));
            listener.onADReceive();
        }, listener::onADExposure);
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
        ads.cancel();
        removeAllViews();
    }
}
