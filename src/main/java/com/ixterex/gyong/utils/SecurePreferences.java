package com.ixterex.gyong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixterex.gyong.MyApplication;

/**
 * The app's preferences: one SharedPreferences file for the whole app.
 */
public class SecurePreferences {

    public static SharedPreferences getInstance() {
        return MyApplication.getApplication().getSharedPreferences("gyong", Context.MODE_PRIVATE);
    }
}
