// Stand-in for com.mb.adsdk's MbVolcano (device registration, login and the withdraw check): every call answers true on the main thread.
package com.mb.adsdk.tools;

import android.app.Activity;
import android.content.Context;

import com.mb.adsdk.interfaces.MbWatchManListener;

import standin.Ads;

public class MbVolcano {

    private static MbVolcano instance;
    private final Ads ads = new Ads();

    public MbVolcano(Context context, String appId, String key, MbWatchManListener listener) {
        instance = this;
        answer(listener);
    }

    private MbVolcano() {
    }

    public static MbVolcano getInstance() {
        if (instance == null) instance = new MbVolcano();
        return instance;
    }

    public void RegisterDevice(Activity activity, MbWatchManListener listener) {
        answer(listener);
    }

    public void LoginDevice(Activity activity, int type, String account, MbWatchManListener listener) {
        answer(listener);
    }

    public void withdrawDevice(Activity activity, int type, String openId, String amount, MbWatchManListener listener) {
        answer(listener);
    }

    /**
     * The type, account, openId and amount are ignored, and no false or failed answer ever comes
     * back here.
     */
    private void answer(MbWatchManListener listener) {
        if (listener != null) ads.post(() -> listener.result(true));
    }
}
