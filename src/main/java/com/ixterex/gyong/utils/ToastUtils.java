/*
 * Shows a short or long toast on the application context, so no activity is needed. Call it from a
 * thread with a Looper, normally the main thread.
 */
package com.ixterex.gyong.utils;

import android.widget.Toast;

import com.ixterex.gyong.MyApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(MyApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(MyApplication.getApplication(), message, Toast.LENGTH_LONG).show();
    }
}
