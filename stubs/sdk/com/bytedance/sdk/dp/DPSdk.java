// Stand-in for the Bytedance DP content SDK's entry point: start answers on the main thread whether init ran; the factory makes widgets whose fragments are plain pages.
package com.bytedance.sdk.dp;

import android.content.Context;

import standin.Ads;

public class DPSdk {

    private static boolean initialised;
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();

    public static void init(Context context, String settingsAsset, DPSdkConfig config) {
        initialised = true;
    }

    public static void start(StartListener listener) {
        boolean ok = initialised;
        new Ads().post(() -> listener.onStartComplete(ok, ok ? "success" : "DPSdk.init was not called"));
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }
}
