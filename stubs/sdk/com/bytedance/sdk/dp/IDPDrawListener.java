// Stand-in for the Bytedance DP content SDK's IDPDrawListener: draw feed events, none handled by default.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {

    public void onDPRefreshFinish() {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPClickLike(boolean liked, Map<String, Object> map) {
    }

    public void onDPReportResult(boolean success, Map<String, Object> map) {
    }
}
