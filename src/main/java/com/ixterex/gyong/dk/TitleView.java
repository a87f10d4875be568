package com.ixterex.gyong.dk;

import android.content.Context;

/**
 * The app's player TitleView: DKVideoPlayer's component of that name.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
