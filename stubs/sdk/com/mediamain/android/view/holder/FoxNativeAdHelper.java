// Stand-in for Fox (Tuia) ads' FoxNativeAdHelper: hands out feed ad holders.
package com.mediamain.android.view.holder;

public class FoxNativeAdHelper {

    public static FoxTempletInfoFeedHolder getFoxTempletInfoFeedHolder() {
        return new FoxTempletInfoFeedHolder();
    }
}
