package com.ixterex.gyong.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content Uri for a file of the app that another app (camera, crop) may read, through the
 * manifest's FileProvider; a file Uri before Android 7.
 */
public class ProviderHelper {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
