// Stand-in for the Bytedance DP content SDK's widget factory: draw feed, news tabs and one news tab.
package com.bytedance.sdk.dp;

public class IDPWidgetFactory {

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new IDPWidget("DP draw feed", params.listener, null);
    }

    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new IDPWidget("DP news: " + params.channelCategory, null, params.listener);
    }

    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new IDPWidget("DP news", null, params.listener);
    }
}
