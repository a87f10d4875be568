// Stand-in for Fox (Tuia) ads' IFoxTempletInfoFeedAd: one loaded feed ad.
package com.mediamain.android.view.interfaces;

import android.view.View;

public interface IFoxTempletInfoFeedAd {
    View getView();
}
