// Stand-in for Bytedance AppLog (analytics): nothing is collected or sent.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void setEncryptAndCompress(boolean enabled) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
