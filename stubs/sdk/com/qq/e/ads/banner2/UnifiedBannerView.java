// Stand-in for GDT's UnifiedBannerView: loadAD draws the placeholder and posts onADReceive then onADExposure;
// a slot with no id gets no ad (onNoAD).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.Ads;

public class UnifiedBannerView extends FrameLayout {

    private final Ads ads = new Ads();
    private final UnifiedBannerADListener listener;
    private final String posId;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        this.posId = posId;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            ads.post(() -> listener.onNoAD(new AdError(5004, "no ad for this slot")));
            return;
        }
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
