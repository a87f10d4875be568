// Stand-in for com.mb.adsdk's MbInspire (rewarded video): posts onAdCache; showInspire posts onAdShow, onAdReward, onAdDismiss.
// The reward is first sent from a worker thread, as the ad platform's server-side callback, to the app server's adReward (at gyong.api.url, when
// set); onAdReward then reports the number the server granted. A reward the server refuses (or no server) is reported as an
// unrewarded view is: onAdDismiss without onAdReward.
package com.mb.adsdk.tools;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mb.adsdk.interfaces.MbInspireListener;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Ads;

public class MbInspire {

    private final Ads ads = new Ads();
    private final String adId, userId, code;
    private final MbInspireListener listener;

    public MbInspire(Activity activity, String adId, String userId, Map<String, String> extra, String optionId, String code,
                     MbInspireListener listener) {
        this.adId = adId;
        this.userId = userId;
        this.code = code;
        this.listener = listener;
        ads.post(listener::onAdCache);
    }

    public void showInspire() {
        ads.post(listener::onAdShow);
        new Thread(() -> {
            Integer granted = rewardCallback();
            if (granted != null) ads.post(() -> listener.onAdReward(adId, granted));
            ads.post(listener::onAdDismiss);
        }).start();
    }

    public void isDestroy() {
        ads.cancel();
    }

    private Integer rewardCallback() {
        String api = System.getProperty("gyong.api.url");
        if (api == null) return null;
        HttpUrl url = HttpUrl.get(api + "adReward").newBuilder().addQueryParameter("userId", userId).addQueryParameter("code", code).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonElement data = JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
            if (data != null && data.isJsonPrimitive()) return data.getAsInt();
        } catch (Exception e) {
            // no server: nothing granted there
        }
        return null;
    }
}
