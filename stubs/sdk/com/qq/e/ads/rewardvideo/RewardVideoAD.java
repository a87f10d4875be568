// Stand-in for GDT's RewardVideoAD: loadAD posts onADLoad, onVideoCached; showAD posts onADShow, onADExpose, onReward, onVideoComplete, onADClose.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import java.util.HashMap;

import standin.Ads;

public class RewardVideoAD {

    private final Ads ads = new Ads();
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        ads.post(listener::onADLoad, listener::onVideoCached);
    }

    public void showAD() {
        ads.post(listener::onADShow, listener::onADExpose, () -> listener.onReward(new HashMap<>()),
                listener::onVideoComplete, listener::onADClose);
    }
}
