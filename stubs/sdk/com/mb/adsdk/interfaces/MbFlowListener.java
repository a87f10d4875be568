// Stand-in for com.mb.adsdk's MbFlowListener: feed ad callbacks.
package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbFlowListener {
    void onAdLoad(View view);

    void onAdShow();

    void onAdDismiss(View view);

    void onAdError(int code, String msg);
}
