// Stand-in for Pangle's TTSplashAd: its view is the placeholder; once listened to it posts onAdShow then onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.Ads;

public class TTSplashAd {

    private final Ads ads = new Ads();
    private final View view;

    TTSplashAd(Context context) {
        view = Ads.view(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Events post as soon as the listener is set, shown or not; skip and click never fire.
        ads.post(() -> listener.onAdShow(view, 1), listener::onAdTimeOver);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
