package com.ixterex.gyong.dk;

import android.content.Context;

/**
 * The app's player ErrorView: DKVideoPlayer's component of that name.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
