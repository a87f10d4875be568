// Stand-in for Alipay's AuthTask: authV2 answers in Alipay's result format, with auth_code, user_id and alipay_open_id derived from the auth info's target_id and app_id.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import standin.Ads;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * showLoading and the activity are ignored, and no Alipay app or server is contacted; the
     * result is built locally from the auth info.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Uri info = Uri.parse("?" + authInfo);
        String appId = info.getQueryParameter("app_id");
        String targetId = info.getQueryParameter("target_id");
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(targetId)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "app_id and target_id are required");
            return result;
        }
        String user = Ads.hash("user:" + targetId);
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&app_id=" + appId
                + "&auth_code=" + Ads.hash("code:" + targetId).substring(0, 32)
                + "&scope=kuaijie&alipay_open_id=" + Ads.hash("open:" + appId + ":" + targetId).substring(0, 32)
                + "&user_id=" + String.format("2088%012d", Long.parseLong(user.substring(0, 12), 16) % 1_000_000_000_000L)
                + "&target_id=" + targetId);
        result.put("memo", "");
        return result;
    }
}
