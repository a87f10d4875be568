// Stand-in for Fox (Tuia) ads' FoxListener.
package com.mediamain.android.view.interfaces;

import com.mediamain.android.view.bean.MessageData;

public interface FoxListener {
    void onReceiveAd();

    void onFailedToReceiveAd(int code, String msg);

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();

    void onAdActivityClose(String msg);

    void onAdMessage(MessageData data);
}
