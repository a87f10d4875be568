/*
 * Shows the result of a turntable spin and lets the user claim the prize, either at once or after
 * a rewarded video. The constructor sizes the window and sets the button handlers; setData must
 * then be called with the result, because each click handler and the countdown read
 * turntableResultResponse. setData picks one of three button layouts from the result's type and
 * isAd, and, if bottom ads were given, locks one button behind a MyCount countdown while
 * showAdBottom fills an ad slot. Claims go through receviceTurnTable, and rewarded videos through
 * showInpireAd, which walks the reward ad list when one fails.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.ad.AdUtils;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.constants.EventKey;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.networds.responses.TurntableResultResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogTurntableR extends Dialog {
    @BindView(R.id.iv_turntable)
    ImageView ivTurntable;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.iv_bt)
    ImageView ivBt;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.tv_task_cancel)
    TextView tvTaskCancel;
    @BindView(R.id.fl_task_ad)
    FrameLayout flTaskAd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.fl_turntable_ad)
    FrameLayout flTurntableAd;

    private Activity mContext;
    private TurntableResultResponse turntableResultResponse;
    /**
     * bottomAdResponse feeds the banner slots and inpireAdResponse the rewarded video; each list
     * is tried in order, moving on to the next entry when one fails.
     */
    private List<AdResponse> bottomAdResponse;
    private List<AdResponse> inpireAdResponse;

    public DialogTurntableR(Activity context, List<AdResponse> bottomAdResponse, List<AdResponse> inpireAdResponse) {
        super(context, R.style.mydialog);
        this.mContext = context;
        this.bottomAdResponse = bottomAdResponse;
        this.inpireAdResponse = inpireAdResponse;
        initalize();
    }


    private void initalize() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_turntable_result, null);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less 60dp of margin; height follows the content.
        lp.width = ToolUtils.getScreenWidth(false) - ToolUtils.dip2px(60.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        tvTaskCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Back is consumed, so the dialog closes only through its buttons, a claim, or the
        // rewarded video ending.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });


        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so repeated taps cannot start a second video or claim; each early
                // return below, and each ad or claim callback, enables it again.
                llSure.setEnabled(false);
                // Type 5 never goes through a video even when isAd is set; setData also hides
                // llSure for that type.
                if (turntableResultResponse.isIsAd() && turntableResultResponse.getType() != 5) {
                    // INSPIRE_TIME holds the getNowDate string saved when the last video succeeded
                    // or closed; empty means none yet, so the throttle is skipped.
                    String inpireTime = SecurePreferences.getInstance().getString(EventKey.INSPIRE_TIME, "");
                    if (!TextUtils.isEmpty(inpireTime)) {
                        String nowDate = ToolUtils.getNowDate();
                        // Both stamps are parsed as longs and subtracted; under
                        // Constants.INSPIRE_TIME the rest is shown as the wait, for instance a
                        // limit of 30 and a gap of 12 shows 18.
                        long time = Long.valueOf(nowDate) - Long.valueOf(inpireTime);
                        if (time < Constants.INSPIRE_TIME) {
                            llSure.setEnabled(true);
                            ToastUtils.commonShow("看视频较频繁，请在" + (Constants.INSPIRE_TIME - time) + "秒后观看");
                            return;
                        }
                    }
                    // With no reward ads no video can play, so the tap is undone and a network
                    // prompt shown.
                    if (inpireAdResponse == null || inpireAdResponse.size() <= 0) {
                        llSure.setEnabled(true);
                        ToastUtils.commonShow("网络异常，请稍后在试");
                    } else {
                        showInpireAd(inpireAdResponse, 0);
                    }
                } else {
                    // Without a required video the prize is claimed straight away, with isView
                    // false.
                    receviceTurnTable(turntableResultResponse.getNumber(), false);
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once, as llSure is, so quick taps send one claim; the reply enables
                // it again.
                tvSure.setEnabled(false);
                receviceTurnTable(turntableResultResponse.getNumber(), false);

            }
        });

    }

    /**
     * Loads the ad at position; on failure it recurses to the next entry, and when the list runs
     * out the slots simply stay hidden.
     */
    private void showAdBottom(List<AdResponse> taskAdResponses, int position) {
        ReAdResponse adResponse = new ReAdResponse();
        adResponse.setAdResponse(taskAdResponses.get(position));

        AdUtils.flowAd(mContext, adResponse, ToolUtils.getScreenWidth(true) - 66, 0, 0, new AdViewClickLinstener() {

            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {
                if (taskAdResponses.size() > position + 1) {
                    showAdBottom(taskAdResponses, position + 1);
                }
            }

            @Override
            public void adSuccess(View view, int type, ReAdResponse adResponse) {
                // Type 0 puts the response's own view in the task slot; any other type puts the
                // callback's view in the turntable slot.
                if (type == 0) {
                    flTaskAd.removeAllViews();
                    flTaskAd.setVisibility(View.VISIBLE);
                    flTaskAd.addView(adResponse.getView());
                } else {
                    flTurntableAd.removeAllViews();
                    flTurntableAd.setVisibility(View.VISIBLE);
                    flTurntableAd.addView(view);
                }

            }

            @Override
            public void adClick(ReAdResponse adResponse) {

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClose(ReAdResponse adResponse) {
                // Closing hides only the task slot; an ad in the turntable slot stays.
                flTaskAd.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Call once after construction; it stores the result the handlers and MyCount rely on.
     */
    public void setData(TurntableResultResponse turntableResultResponse) {
        this.turntableResultResponse = turntableResultResponse;
        ImageLoader.loadImage(turntableResultResponse.getOss() + turntableResultResponse.getIcon(), ivTurntable);
        tvTitle.setText(turntableResultResponse.getTitle());
        tvSubtitle.setText(turntableResultResponse.getSubTitle());

        // Three layouts: type 5 shows only tvSure to confirm; isAd shows llSure for the video plus
        // tvTaskCancel; otherwise tvSure alone claims.
        if (turntableResultResponse.getType() == 5) {
            tvTaskCancel.setVisibility(View.GONE);
            ivBt.setVisibility(View.GONE);
            tvBt.setText("确认");
            llSure.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText("确认");
        } else {
            if (turntableResultResponse.isIsAd()) {
                tvTaskCancel.setVisibility(View.VISIBLE);
                llSure.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.GONE);
                ivBt.setVisibility(View.VISIBLE);
                tvBt.setText("看视频领取");
            } else {
                ivBt.setVisibility(View.GONE);
                llSure.setVisibility(View.GONE);
                tvSure.setVisibility(View.VISIBLE);
                tvTaskCancel.setVisibility(View.GONE);
                tvBt.setText("领取");
                tvSure.setText("领取");
            }
        }

        // With bottom ads, the button the user would leave or claim with (tvTaskCancel when a
        // video is offered, tvSure otherwise) stays disabled for Constants.AD_CANCLE milliseconds
        // while the ad loads.
        if (bottomAdResponse != null && bottomAdResponse.size() > 0) {
            flTaskAd.setVisibility(View.GONE);
            if (turntableResultResponse.getType() == 5) {
                tvSure.setEnabled(false);
            } else {
                if (turntableResultResponse.isIsAd()) {
                    tvTaskCancel.setEnabled(false);
                } else {
                    tvSure.setEnabled(false);
                }
            }
            // Ticks every 1000 ms; each setData call makes a new timer.
            myCount = new MyCount(Constants.AD_CANCLE, 1000);
            myCount.start();
            showAdBottom(bottomAdResponse, 0);
        }


    }


    private MyCount myCount;


    /**
     * 广告展示时的按钮倒计时，结束后恢复按钮
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The button locked in setData shows whole seconds left; integer division truncates,
            // so 2999 ms reads 2s.
            if (turntableResultResponse.getType() == 5) {
                tvSure.setText(l / 1000 + "s");
            } else {
                if (turntableResultResponse.isIsAd()) {
                    tvTaskCancel.setText(l / 1000 + "s");
                } else {
                    tvSure.setText(l / 1000 + "s");
                }
            }
        }

        @Override
        public void onFinish() {
            // Enables the locked button again and gives it its final label.
            if (turntableResultResponse.getType() == 5) {
                tvSure.setEnabled(true);
                tvSure.setText("确定");
            } else {
                if (turntableResultResponse.isIsAd()) {
                    tvTaskCancel.setEnabled(true);
                    tvTaskCancel.setText("不了,谢谢");
                } else {
                    tvSure.setEnabled(true);
                    tvSure.setText("领取");
                }
            }

        }
    }


    /**
     * Plays the reward video at position; a failure moves to the next ad, and only after the last
     * one fails is the user told to wait and llSure enabled.
     */
    private void showInpireAd(List<AdResponse> rewardAds, int position) {
        ReAdResponse adResponse = new ReAdResponse();
        adResponse.setAdResponse(rewardAds.get(position));

        AdUtils.inspireVideo(mContext, adResponse, new AdViewClickLinstener() {
            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {
                if (rewardAds.size() > position + 1) {
                    showInpireAd(rewardAds, position + 1);
                } else {
                    ToastUtils.show(" 查看广告太频繁，一会儿再试");
                    llSure.setEnabled(true);
                }

            }

            @Override
            public void adSuccess(View view, int type, ReAdResponse adResponse) {
                // A watched video closes the dialog and claims with isView true, then stamps
                // INSPIRE_TIME so the throttle in llSure's handler counts from now.
                llSure.setEnabled(true);
                dismiss();
                receviceTurnTable(turntableResultResponse.getNumber(), true);
                String nowDate = ToolUtils.getNowDate();
                SecurePreferences.getInstance().edit().putString(EventKey.INSPIRE_TIME, nowDate).commit();
            }

            @Override
            public void adClick(ReAdResponse adResponse) {
                // A click into the ad also unlocks llSure.
                llSure.setEnabled(true);
            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClose(ReAdResponse adResponse) {
                // Closing the video also stamps the time and closes the dialog but sends no claim;
                // only adSuccess claims.
                String nowDate = ToolUtils.getNowDate();
                SecurePreferences.getInstance().edit().putString(EventKey.INSPIRE_TIME, nowDate).commit();
                llSure.setEnabled(true);
                dismiss();
            }
        });

    }

    /**
     * 领取转盘奖励
     */
    private void receviceTurnTable(int number, Boolean isView) {
        // On success, posts EventKey.MINE on EventBus, then closes with the server message. On
        // failure, it only unlocks llSure and tvSure and the dialog stays.
        UserManager.taskReceiveTurnTable(number, isView, new ResponseResultListener<String>() {
            @Override
            public void success(String s, String message) {
                // EventKey.MINE is posted as a plain String event, so subscribers to String events
                // receive it.
                EventBus.getDefault().post(new String(EventKey.MINE));
                llSure.setEnabled(true);
                tvSure.setEnabled(true);
                dismiss();

                ToastUtils.show(message);
            }

            @Override
            public void failed(String resCode, String message) {
                llSure.setEnabled(true);
                tvSure.setEnabled(true);

            }
        });
    }


}
