// Stand-in for Fox (Tuia) ads' FoxTempletInfoFeedHolder: loadInfoAd posts onReceiveAd then infoAdSuccess with one placeholder ad.
package com.mediamain.android.view.holder;

import android.app.Activity;
import android.view.View;

import com.mediamain.android.view.interfaces.FoxListener;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAd;

import java.util.Collections;
import java.util.List;

import standin.Ads;

public class FoxTempletInfoFeedHolder {

    private final Ads ads = new Ads();

    public void setConfigInfo(String appKey, String appSecret) {
    }

    /**
     * Ignores slotId and userId and never fails, so onError and onFailedToReceiveAd are never
     * called here.
     */
    public void loadInfoAd(Activity activity, int slotId, String userId, LoadInfoAdListener listener) {
        View view = Ads.view(activity);
        IFoxTempletInfoFeedAd ad = () -> view;
        ads.post(listener::onReceiveAd, () -> listener.infoAdSuccess(Collections.singletonList(ad)));
    }

    public void destroy() {
        ads.cancel();
    }

    public interface LoadInfoAdListener extends FoxListener {
        void onError(String msg);

        void infoAdSuccess(List<IFoxTempletInfoFeedAd> ads);
    }
}
