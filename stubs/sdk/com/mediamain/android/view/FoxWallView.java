// Stand-in for Fox (Tuia) ads' FoxWallView: loadAd draws the placeholder and posts onReceiveAd then onAdExposure.
package com.mediamain.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mediamain.android.view.interfaces.FoxListener;

import standin.Ads;

public class FoxWallView extends FrameLayout {

    private final Ads ads = new Ads();
    private FoxListener listener;

    public FoxWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    /**
     * The slot id and user id are ignored, so every slot gets the same placeholder, whereas Fox
     * loads the ad set up for that slot.
     */
    public void loadAd(int slotId, String userId) {
        FoxListener l = listener;
        ads.post(() -> {
            removeAllViews();
            addView(Ads.view(getContext()));
            if (l != null) l.onReceiveAd();
        }, () -> {
            if (l != null) l.onAdExposure();
        });
    }
}
