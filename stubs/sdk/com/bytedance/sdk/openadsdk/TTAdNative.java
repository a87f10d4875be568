// Stand-in for Pangle's TTAdNative: every load answers on the main thread with ads that draw the placeholder;
// an express load for a slot with no code id gets an error instead.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.Ads;

public class TTAdNative {

    private final Context context;
    private final Ads ads = new Ads();

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * Nothing is fetched: a missing or empty code id gives onError, otherwise max(1, adCount) ads
     * always load, so a count of 0 still yields one, where the real SDK may return fewer or fail.
     */
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (slot.codeId == null || slot.codeId.isEmpty()) {
            ads.post(() -> listener.onError(40006, "no code id"));
            return;
        }
        List<TTNativeExpressAd> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) list.add(new TTNativeExpressAd(context, slot));
        ads.post(() -> listener.onNativeExpressAdLoad(list));
    }

    /**
     * Splash, reward and full-screen loads never error or time out here, whatever the slot holds.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        ads.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        ads.post(() -> listener.onRewardVideoAdLoad(ad), listener::onRewardVideoCached);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        ads.post(() -> listener.onFullScreenVideoAdLoad(ad), listener::onFullScreenVideoCached);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
