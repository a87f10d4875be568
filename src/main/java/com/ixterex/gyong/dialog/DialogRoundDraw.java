/*
 * Offers the reward for a full round: the bean amount, an optional ingot row and, when allowed,
 * the multiplied bean amount, with a plain-claim text and a main button. Every choice reports
 * through confirmListener, along with the type given to the constructor. When the response
 * requires an ad, the main button shows a loading dialog and an MbInspire ad. Its callbacks report
 * the reward, hide the loader on show or error, and close this dialog when the ad is dismissed.
 */
package com.ixterex.gyong.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.VideoRoundResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbInspire;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;

public class DialogRoundDraw extends Dialog {


    ImageView ivClose;
    LinearLayout llSure;
    TextView tvNormal;
    TextView tvDouble;
    ImageView ivVideo;
    TextView tvBean;
    LinearLayout llIngot;
    TextView tvIngot;

    private final Context context;
    private final VideoRoundResponse response;

    /**
     * context must be an Activity whenever the response requires an ad, because loadAd casts it.
     */
    public DialogRoundDraw(Context context, VideoRoundResponse response, int type) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.response = response;
        this.type = type;
        initView();
    }

    /**
     * Caller's tag, returned unchanged as the second argument of every onConfirm call.
     */
    private final int type;

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_round_draw, null);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Ingot offered: tvNormal stays visible, and its tap confirms with isDouble and ingot both
        // 0, while the main button passes the response's flags.
        if (response.getIsIngot() == 1) {
            tvNormal.setVisibility(View.VISIBLE);
            tvDouble.setText("全部都要");
            SpannableString textSpan = new SpannableString("只要" + response.getBean() + "红包碎片");
            textSpan.setSpan(new UnderlineSpan(), 0, textSpan.length(), 0);
            tvNormal.setText(textSpan);
            tvIngot.setText("+" + response.getIngot());
            if (response.getIsDouble() == 1) {//可以双倍
                // Multiplied as BigDecimal so the text is the exact product: bean 50 with
                // getAdMutileNum 3 shows +150.
                tvBean.setText("+" + new BigDecimal(response.getBean()).multiply(new BigDecimal(response.getAdMutileNum())));
            } else {
                tvBean.setText("+" + response.getBean());
            }
        } else {
            if (response.getIsDouble() == 1) {//可以双倍
                tvBean.setText("+" + new BigDecimal(response.getBean()).multiply(new BigDecimal(response.getAdMutileNum())));
                tvDouble.setText("翻" + response.getAdMutileNum() + "倍领取");
                SpannableString textSpan = new SpannableString("只要" + response.getBean() + "红包碎片");
                textSpan.setSpan(new UnderlineSpan(), 0, textSpan.length(), 0);
                tvNormal.setText(textSpan);
            } else {
                tvBean.setText("+" + response.getBean());
                tvNormal.setVisibility(View.GONE);
                tvDouble.setText("领取");
            }
        }

        ivVideo.setVisibility(response.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        llIngot.setVisibility(response.getIsIngot() == 1 ? View.VISIBLE : View.GONE);

        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declines both extras: isDouble and ingot are sent as 0 and isReward as false,
                // whatever the response allows.
                confirmListener.onConfirm(0, type, 0, false);
                dismiss();
            }
        });

        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad the dialog stays open; confirmation then comes from onAdReward with
                // isReward true, and onAdDismiss closes it.
                if (response.getIsAd() == 1) {
                    loadAd();
                } else {
                    // Without an ad, the response's isDouble and isIngot flags are passed straight
                    // through; the listener must already be set.
                    confirmListener.onConfirm(response.getIsDouble(), type, response.getIsIngot(), false);
                    dismiss();
                }
            }
        });
    }

    ConfirmListener confirmListener;

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(int isDouble, int type, int ingot, boolean isReward);
    }


/***
 *激励视频
 */
    private AlertDialog loadingDialog;
    private LottieAnimationView loadingView;
    private MbInspire inspire;

    private void loadAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        Map<String, String> extra = new HashMap<>();
        // Extra data handed to the ad object, carrying the round code and the app version.
        extra.put("code", response.getCode());
        extra.put("version", ToolUtils.getVersionName(false));
        extra.put("channelId", "YOUR_CHANNEL_ID");
        showLoadingDialog();
        inspire = new MbInspire((Activity) context, AdConfig.INSPIRE_ROUND, userId, extra, String.valueOf(response.getId()), response.getCode(), new MbInspireListener() {
            @Override
            public void onAdShow() {
                EventBus.getDefault().post(EventKeys.AD_SHOW);
                dismissLoadingDialog();
            }

            @Override
            public void onAdCache() {
                // Showing waits for this cache callback, so the ad is displayed only once loaded.
                inspire.showInspire();
            }

            @Override
            public void onAdReward(String adInfo, int reward) {
                // Confirms without closing; this dialog is dismissed later in onAdDismiss.
                confirmListener.onConfirm(response.getIsDouble(), type, response.getIsIngot(), true);
            }

            @Override
            public void onAdError(int code, String msg, int adType) {
                SystemOutClass.syso("转圈圈激励视频", code + "msg" + msg);
                dismissLoadingDialog();
                // On error the draw dialog stays open, so the user can tap the main button again
                // and request a new ad.
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }

            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                inspire.isDestroy();
                dismiss();
            }
        });
    }

    /**
     * Does nothing when no loader was created or it is already closed, so both onAdShow and
     * onAdError can call it.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingView.cancelAnimation();
            loadingDialog.cancel();
        }
    }

    private void showLoadingDialog() {
        View loadingLayout = View.inflate(context, R.layout.loading_dialog, null);
        // A new non-cancelable dialog is built on each call, so back presses cannot close it while
        // the ad loads.
        loadingDialog = new AlertDialog.Builder(context, R.style.Translucent_NoTitle).create();
        this.loadingView = loadingLayout.findViewById(R.id.lottie_view);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setCancelable(false);
        this.loadingView.playAnimation();
        this.loadingView.setRepeatCount(ValueAnimator.INFINITE);
        loadingDialog.show();
        // Set after show() because AlertDialog installs its own layout when it is first shown,
        // which would replace a view set earlier.
        loadingDialog.setContentView(loadingLayout);
    }
}
