// Stand-in for com.mb.adsdk's MbWatchManListener: the answer of MbVolcano's device calls.
package com.mb.adsdk.interfaces;

public interface MbWatchManListener {
    void result(Boolean succeed);
}
