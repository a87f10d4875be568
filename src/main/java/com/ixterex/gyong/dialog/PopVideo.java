/*
 * Inflates pop_video into a full-width, focusable popup. The short and long rows call the matching
 * OnConfirmListener method, and the cancel row dismisses it. Every dismissal restores the activity
 * window to full opacity. The listener is read at tap time, so setOnConfirmListener must be called
 * before the popup is shown.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixterex.gyong.R;

/**
 * Bottom popup that picks the kind of video to publish: short (10-60 s) or long (over 1 min).
 */
public class PopVideo extends PopupWindow {

    private final Activity activity;
    private OnConfirmListener onConfirmListener;

    public PopVideo(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_video, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        view.findViewById(R.id.tv_video_short).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after this call; closing it is left to the listener's
                // owner.
                onConfirmListener.onShortClick();
            }
        });
        view.findViewById(R.id.tv_video_long).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmListener.onLongClick();
            }
        });
        view.findViewById(R.id.tv_video_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every dismissal, whichever path closed the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(PopVideo.this.activity, 1f);
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Dims the activity behind the popup (1 = not dimmed).
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // alpha runs from 0 (transparent) to 1 (opaque) for the whole activity window.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface OnConfirmListener {
        void onShortClick();

        void onLongClick();
    }
}
