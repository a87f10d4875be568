package com.ixterex.gyong.dk;

import android.content.Context;

/**
 * The app's player GestureView: DKVideoPlayer's component of that name.
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
