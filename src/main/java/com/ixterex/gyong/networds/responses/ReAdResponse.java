package com.ixterex.gyong.networds.responses;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * An ad slot from the server together with the view the ad network rendered for it.
 */
public class ReAdResponse {

    public AdResponse adResponse;
    public View view;
    public TTNativeExpressAd ttNativeExpressAd;

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }
}
