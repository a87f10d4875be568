// Stand-in for Umeng push's PushAgent: register answers a device token derived from the device's ANDROID_ID; no message is ever pushed.
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

import com.umeng.message.api.UPushRegisterCallback;

import standin.Ads;

public class PushAgent {

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(UPushRegisterCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = Ads.hash("push:" + androidId + ":" + context.getPackageName()).substring(0, 44);
        new Ads().post(() -> callback.onSuccess(token));
    }
}
