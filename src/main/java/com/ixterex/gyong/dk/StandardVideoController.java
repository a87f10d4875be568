package com.ixterex.gyong.dk;

import android.content.Context;

/**
 * The app's standard player controller (gestures, orientation, control components): DKVideoPlayer's
 * StandardVideoController.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
