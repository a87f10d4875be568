// Stand-in for com.mb.adsdk's MbUploadListener: the answer of MbUpLoadFile.
package com.mb.adsdk.interfaces;

public interface MbUploadListener {
    void success(String filePath);

    void fail(int code, String msg);
}
