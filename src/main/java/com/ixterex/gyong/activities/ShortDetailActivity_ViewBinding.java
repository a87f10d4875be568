/*
 * Connects ShortDetailActivity's view fields to views found by resource id under a root view, and
 * later clears them. Every lookup is required, so the constructor needs the layout already
 * inflated under source. unbind may run only once, and after it the binding holds no target.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;
import com.ixterex.gyong.view.TikTokView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class ShortDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public ShortDetailActivity target;

    @UiThread
    public ShortDetailActivity_ViewBinding(ShortDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view there has another
        // type; the quoted field name is used in that error message.
        target.ttTokview = Utils.findRequiredViewAsType(source, R.id.tt_tokview, "field 'ttTokview'", TikTokView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.riVideo = Utils.findRequiredViewAsType(source, R.id.ri_video, "field 'riVideo'", RoundedImageView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        target.tvVideoZa = Utils.findRequiredViewAsType(source, R.id.tv_video_za, "field 'tvVideoZa'", TextView.class);
        target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", TextView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.ivVideoBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortDetailActivity target = this.target;
        // A repeated unbind fails here with an exception instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the views are not
        // held after unbinding.
        target.ttTokview = null;
        target.videoContainer = null;
        target.tvVideoTitle = null;
        target.riVideo = null;
        target.tvVideoName = null;
        target.tvVideoZa = null;
        target.tvVideoShare = null;
        target.llShare = null;
        target.ivVideoBack = null;
    }
}
