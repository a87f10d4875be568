package com.ixterex.gyong.dk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's player cover (thumb, play button, loading): DKVideoPlayer's PrepareView; also used in
 * item layouts.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
