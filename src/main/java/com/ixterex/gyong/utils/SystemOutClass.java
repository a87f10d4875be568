package com.ixterex.gyong.utils;

import android.util.Log;

import com.ixterex.gyong.BuildConfig;

/**
 * Debug log, written only when BuildConfig.Log_debug is on.
 */
public class SystemOutClass {

    public static void syso(String tag, Object msg) {
        if (BuildConfig.Log_debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
