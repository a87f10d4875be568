package com.ixterex.gyong.dk;

import android.content.Context;

/**
 * The app's player CompleteView: DKVideoPlayer's component of that name.
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
