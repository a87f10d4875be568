// Stand-in for Pangle's TTAdManager: makes the TTAdNative that loads ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context.getApplicationContext());
    }
}
