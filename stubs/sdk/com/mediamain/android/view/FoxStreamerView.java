// Stand-in for Fox (Tuia) ads' FoxStreamerView (banner): behaves as FoxWallView.
package com.mediamain.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoxStreamerView extends FoxWallView {

    public FoxStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
