/*
 * Shows an undimmed floating ring at the lower left that fills over time and, once full, opens
 * DialogRoundDraw on tap. initProgress restores the logged-in user's saved progress and starts a
 * Timer whose 50 ms ticks go to progressHandler on the main looper. The handler advances and saves
 * the ring and, at the maximum, plays the animations and stops the timer. stopTimer clears the
 * shared timer, task and queued messages. A logged-out user sees a full ring whose tap posts a
 * login event.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.VideoRoundResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.CircularProgressView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;

public class DialogRound extends Dialog {

    RelativeLayout rlProgress;
    CircularProgressView circularProgressView;
    LottieAnimationView laRound;
    LottieAnimationView laRedbag;
    ImageView ivRound;

    private final Activity activity;
    private final VideoRoundResponse response;

    public DialogRound(Activity activity, VideoRoundResponse response) {
        super(activity, R.style.BaseDialog);
        this.activity = activity;
        this.response = response;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_round, null);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.dimAmount = 0.0f;
        try {
            // Assignment replaces every flag read from getAttributes, leaving only
            // FLAG_NOT_TOUCH_MODAL, so touches outside the ring reach the activity underneath.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, y is an offset up from the bottom edge, which places the ring 260
        // dp above the lower-left corner.
        lp.y = ToolUtils.dp2px(260);
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                // Reacts on ACTION_UP only, so one press runs this once; returning false still
                // lets the dialog's default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    stopTimer();
                    EventBus.getDefault().post(EventKeys.refreshRound);
                    MyApplication.currentActivity.finish();
                }
                return false;
            }
        });

        rlProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
                    EventBus.getDefault().post(EventKeys.LOGIN);
                } else {
                    // Only a full ring opens the draw dialog, and earlier taps do nothing. Type 2
                    // comes back unchanged in the confirm callback.
                    if (progress >= circularProgressView.getMaxProgress()) {
                        DialogRoundDraw dialog;
                        dialog = new DialogRoundDraw(MyApplication.currentActivity, response, 2);
                        dialog.setOnConfirmListener(new DialogRoundDraw.ConfirmListener() {
                            @Override
                            public void onConfirm(int isDouble, int type, int ingot, boolean isReward) {
                                // setOnConfirmListener must be called before the full ring is
                                // tapped, since the result is forwarded unchanged.
                                confirmListener.onConfirm(isDouble, type, ingot, isReward);
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        initProgress();
    }

    ConfirmListener confirmListener;

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(int isDouble, int type, int ingot, boolean isReward);
    }

    /**
     * User id used as a prefix of the preference key, so each user on the device resumes their own
     * progress.
     */
    String roundKey;
    int progress = 0;

    /**
     * Can be called repeatedly; nulling timer lets initProgress create a fresh one after its own
     * call here.
     */
    public void stopTimer() {
        progressHandler.removeMessages(1);
        progressHandler.removeMessages(2);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }

    public void initProgress() {
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        rlProgress.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(token)) {
            laRound.setVisibility(View.VISIBLE);
            laRound.playAnimation();
            laRedbag.playAnimation();
            // Logged out: the ring is drawn full, 100 of 100, with animations playing.
            circularProgressView.setProgress(100);
            circularProgressView.setMaxProgress(100);
        } else {
            roundKey = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
            progress = SecurePreferences.getInstance().getInt(roundKey + PrefKeys.roundProgressKey, 0);
            // Twenty 50 ms ticks per second, so the ring fills in getSecond() seconds. A value of
            // 30 gives a maximum of 600, and a saved 250 leaves 350 ticks, or 17.5 s.
            circularProgressView.setMaxProgress(response.getSecond() * 20);
            circularProgressView.setProgress(progress);
            if (progress < circularProgressView.getMaxProgress()) {
                stopTimer();
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message;
                        // Runs on the timer thread, so it only reads the ring and posts a message;
                        // view and preference changes happen in progressHandler.
                        if (circularProgressView.getProgress() == circularProgressView.getMaxProgress()) {
                            message = progressHandler.obtainMessage(2);
                        } else {
                            message = progressHandler.obtainMessage(1);
                            message.arg1 = circularProgressView.getProgress() + 1;
                        }
                        progressHandler.sendMessage(message);
                    }
                };
                if (null == timer) {
                    timer = new Timer();
                    timer.schedule(refreshTask, 0L, 50L);
                }
            } else {
                // Already full: no timer, only the finished animations, ready for a tap.
                laRound.setVisibility(View.VISIBLE);
                laRedbag.playAnimation();
                laRound.playAnimation();
            }

        }

    }

    TimerTask refreshTask;
    Timer timer;

    Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progress = msg.arg1;
                    circularProgressView.setProgress(msg.arg1);
                    // Saving every tick means reopening resumes from the last applied value.
                    SecurePreferences.getInstance().edit().putInt(roundKey + PrefKeys.roundProgressKey, msg.arg1).apply();
                    break;
                case 2:
                    laRound.setVisibility(View.VISIBLE);
                    laRedbag.playAnimation();
                    laRound.playAnimation();
                    // Also removes queued ticks, so pending messages do not re-enter the
                    // completion branch.
                    stopTimer();
                    break;
            }
        }
    };
}
