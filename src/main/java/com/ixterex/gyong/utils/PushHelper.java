/*
 * init configures Umeng with the app key, the build's channel id and the push secret, then
 * registers for push. Both callback results go only to the debug log.
 */
package com.ixterex.gyong.utils;

import android.content.Context;

import com.ixterex.gyong.BuildConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Starts Umeng push; a tapped notification then opens PushActivity.
 */
public class PushHelper {

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", BuildConfig.Channel_Id, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // Registers after UMConfigure.init so the push agent uses that configuration. On success
        // the device token is logged; on failure the code and message are logged.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SystemOutClass.syso("push", deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                SystemOutClass.syso("push", code + " " + msg);
            }
        });
    }
}
