package com.ixterex.gyong.dk;

import android.content.Context;

/**
 * The app's player VodControlView: DKVideoPlayer's component of that name.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
