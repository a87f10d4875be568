// Stand-in for com.mb.adsdk's MbFlow (feed ad): posts onAdLoad with the placeholder view, then onAdShow.
package com.mb.adsdk.tools;

import android.app.Activity;
import android.view.View;

import com.mb.adsdk.interfaces.MbFlowListener;

import standin.Ads;

public class MbFlow {

    private final Ads ads = new Ads();

    public MbFlow(Activity activity, String adId, String userId, int width, MbFlowListener listener) {
        View view = Ads.view(activity);
        ads.post(() -> listener.onAdLoad(view), listener::onAdShow);
    }

    public void isDestroy() {
        ads.cancel();
    }
}
