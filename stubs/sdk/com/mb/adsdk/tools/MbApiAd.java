// Stand-in for com.mb.adsdk's MbApiAd (icon-and-link ad): showApi answers a placeholder icon (a framework drawable) and a blank landing page.
package com.mb.adsdk.tools;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbApiListener;

import standin.Ads;

public class MbApiAd {

    private final Ads ads = new Ads();

    public MbApiAd(Activity activity, String adId, String userId) {
    }

    public void showApi(MbApiListener listener) {
        ads.post(() -> listener.success("android.resource://android/" + android.R.drawable.star_big_on, "about:blank"));
    }

    public void clickApi() {
    }
}
