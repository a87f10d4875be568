/*
 * A control component for a video controller. It inflates a layout with a cover image and a play
 * sign, keeps the ControlWrapper that attach hands it, and toggles playback on a tap anywhere on
 * it. Only onPlayStateChanged changes what is shown: idle shows the cover, playing hides both,
 * paused shows the play sign. Its remaining IControlComponent callbacks are empty.
 */
package com.ixterex.gyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixterex.gyong.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Player component of a full-screen short video: the cover until the video plays, a play sign
 * while it is paused; a tap plays or pauses.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private final View thumb;
    private final View playButton;
    private ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the layout inside this frame, so the findViewById
        // calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        thumb = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.tv_tiktok_play);
        // controlWrapper is null until attach, so a tap before then does nothing.
        setOnClickListener(v -> {
            if (controlWrapper != null) controlWrapper.togglePlay();
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // The controller gets this frame itself as the component's view.
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any other state leaves both views as one of these three cases last set them, so the
        // cover shown at idle stays up until playing.
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Visibility, player mode, progress and lock changes leave the cover and play sign as they
     * are.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
