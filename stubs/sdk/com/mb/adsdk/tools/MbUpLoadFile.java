// Stand-in for com.mb.adsdk's MbUpLoadFile: uploadFile answers the file: URI of the picked file, or fail(404) when there is no such file.
package com.mb.adsdk.tools;

import android.app.Activity;
import android.net.Uri;

import com.mb.adsdk.interfaces.MbUploadListener;

import java.io.File;

import standin.Ads;

public class MbUpLoadFile {

    private final Ads ads = new Ads();
    private final File file;
    private final MbUploadListener listener;

    public MbUpLoadFile(Activity activity, String dir, String path, MbUploadListener listener) {
        this.file = new File(path);
        this.listener = listener;
    }

    public void uploadFile() {
        ads.post(() -> {
            if (file.isFile()) listener.success(Uri.fromFile(file).toString());
            else listener.fail(404, "no such file: " + file);
        });
    }
}
