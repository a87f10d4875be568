// Stand-in for com.mb.adsdk's MbInspire (rewarded video): posts onAdCache; showInspire posts onAdShow, onAdReward, onAdDismiss.
// The reward is first sent from a worker thread, as the ad platform's server-side callback, to the app server's adReward (at gyong.api.url, when
// set); onAdReward then reports the number the server granted, or 1 when it granted none.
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
            int granted = rewardCallback();
            ads.post(() -> listener.onAdReward(adId, granted), listener::onAdDismiss);
        }).start();
    }

    public void isDestroy() {
        ads.cancel();
    }

    private int rewardCallback() {
        String api = System.getProperty("gyong.api.url");
        if (api == null) return 1;
        HttpUrl url = HttpUrl.get(api + "adReward").newBuilder().addQueryParameter("userId", userId).addQueryParameter("code", code).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonElement data = JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
            if (data != null && data.isJsonPrimitive()) return data.getAsInt();
        } catch (Exception e) {
            // no server: nothing granted there
        }
        return 1;
    }
}
