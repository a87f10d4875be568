// Stand-in for com.mb.adsdk's MbFullScreen (full-screen video): posts onAdCache; showFullScreen posts onAdShow then onAdDismiss.
package com.mb.adsdk.tools;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbInsertListener;

public class MbFullScreen extends MbInsert {

    public MbFullScreen(Activity activity, String adId, String userId, MbInsertListener listener) {
        super(activity, adId, userId, listener);
    }

    public void showFullScreen() {
        showInsert();
    }

    public void isDestroy() {
        ads.cancel();
    }
}
