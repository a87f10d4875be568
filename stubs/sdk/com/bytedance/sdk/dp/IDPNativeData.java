// Stand-in for the Bytedance DP content SDK's IDPNativeData: a news item handed to the favour and like events.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {

    List<Image> getCoverImageList();

    long getGroupId();

    String getTitle();

    interface Image {
        String getUrl();
    }
}
