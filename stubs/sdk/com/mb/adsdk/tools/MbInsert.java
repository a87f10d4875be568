// Stand-in for com.mb.adsdk's MbInsert (interstitial): posts onAdCache; showInsert posts onAdShow then onAdDismiss.
package com.mb.adsdk.tools;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbInsertListener;

import standin.Ads;

public class MbInsert {

    final Ads ads = new Ads();
    final MbInsertListener listener;

    public MbInsert(Activity activity, String adId, String userId, MbInsertListener listener) {
        this.listener = listener;
        ads.post(listener::onAdCache);
    }

    public void showInsert() {
        ads.post(listener::onAdShow, listener::onAdDismiss);
    }
}
