// Stand-in for the Bytedance DP content SDK's DPWidgetNewsParams.
package com.bytedance.sdk.dp;

/**
 * Only category and listener kept; the SDK's class holds more.
 */
public class DPWidgetNewsParams {

    IDPNewsListener listener;
    String channelCategory = "";

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams channelCategory(String category) {
        channelCategory = category;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}
