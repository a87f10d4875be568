/*
 * Inflates pop_share into a full-width, wrap-height popup and fills it from a video and its share
 * data. Taps on like, collect and report are forwarded to an OnConfirmListener as ShareEnum codes.
 * Whatever dimming a caller sets through backgroundAlpha, the dismiss listener restores full
 * opacity. onClick calls the listener directly, so setOnConfirmListener must come before the first
 * action tap.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.enums.ShareEnum;
import com.ixterex.gyong.networds.responses.ShareResponse;
import com.ixterex.gyong.networds.responses.VideoResponse;

/**
 * Bottom popup of a video: its share title, and like, collect and report, each handed to the
 * listener as its ShareEnum code.
 */
public class PopShare extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final TextView tvShareTitle, tvShareZa, tvShareLike;
    private OnConfirmListener onConfirmListener;

    public PopShare(Activity activity) {
        // The final true makes the popup focusable, so it takes key input and the back key
        // dismisses it.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        tvShareTitle = view.findViewById(R.id.tv_share_title);
        tvShareZa = view.findViewById(R.id.tv_share_za);
        tvShareLike = view.findViewById(R.id.tv_share_like);
        tvShareZa.setOnClickListener(this);
        tvShareLike.setOnClickListener(this);
        view.findViewById(R.id.tv_share_report).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(PopShare.this.activity, 1f);
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setVideo(VideoResponse videoResponse, ShareResponse shareResponse) {
        tvShareTitle.setText(shareResponse.getTitle());
        // Selected mirrors whether the video is already approved (za) or collected (like).
        tvShareZa.setSelected(videoResponse.getVideoInfo().isIsApprove());
        tvShareLike.setSelected(videoResponse.getVideoInfo().isCollect());
    }

    /**
     * Dims the activity behind the popup (1 = not dimmed).
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // alpha is the window's opacity, from 0 to 1, applied to the whole activity window.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The three action views only report their code and leave the popup open; the else branch
        // is reached only by tv_share_cancel, the one other registered view, and closes it.
        if (v.getId() == R.id.tv_share_za) {
            onConfirmListener.onShareClick(ShareEnum.ZA.getCode());
        } else if (v.getId() == R.id.tv_share_like) {
            onConfirmListener.onShareClick(ShareEnum.Like.getCode());
        } else if (v.getId() == R.id.tv_share_report) {
            onConfirmListener.onShareClick(ShareEnum.Report.getCode());
        } else {
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onShareClick(String code);
    }
}
