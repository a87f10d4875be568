/*
 * Shows a reward built from a TaskAcountResponse, a bean amount and optionally an ingot amount,
 * and lets the user claim it. When isAd is 1, a feed ad is loaded into the dialog and the confirm
 * button plays a rewarded video. The claim is then reported through ConfirmListener from
 * onAdReward with isAdReward true, and the dialog closes with the video. Otherwise the claim is
 * reported with isAdReward false and the dialog closes at once. setOnConfirmListener must be
 * called before a claim, since the listener is invoked without a null check.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.TaskAcountResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbInspire;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.EventBus;

public class DialogRedBag extends Dialog {
    /**
     * Used to inflate the view and to create both ads, and cast to BaseActivity for the loading
     * indicator.
     */
    public final Activity activity;
    @BindView(R.id.fl_ad)
    public FrameLayout flAd;
    public MbInspire inspire;
    public ConfirmListener confirmListener;
    /**
     * Its isAd, isIngot and isDouble flags each count as set only when equal to 1.
     */
    public final TaskAcountResponse accountResponse;

    @BindView(R.id.llSure)
    public LinearLayout llSure;
    @BindView(R.id.tvIngot)
    public TextView tvIngot;
    @BindView(R.id.tvBean)
    public TextView tvBean;
    @BindView(R.id.llIngot)
    public LinearLayout llIngot;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.tvDouble)
    public TextView tvDouble;

    public DialogRedBag(Activity activity, TaskAcountResponse accountResponse) {
        super(activity, R.style.ScaleDialogStyle);
        this.activity = activity;
        this.accountResponse = accountResponse;
        initView();
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 领取奖励的回调
     */
    public interface ConfirmListener {
        /**
         * @param isDouble 是否双倍
         * @param isIngot  是否元宝
         */
        void onConfirm(int isDouble, int isIngot, boolean isAdReward);
    }

    public final void initView() {
        View outer = LayoutInflater.from(activity).inflate(R.layout.dialog_redbag, null);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setContentView(outer);
        ButterKnife.bind(this, outer);

        setCanceledOnTouchOutside(false);

        llSure.setOnClickListener(view -> {
            if (!ButtonUtils.isFastDoubleClick()) {
                if (accountResponse.getIsAd() == 1) {
                    loadInspireAd();
                } else {
                    // Direct claim: report it, as no ad reward, and close at once.
                    confirmListener.onConfirm(accountResponse.getIsDouble(), accountResponse.getIsIngot(),false);
                    dismiss();
                }
            }
        });
        // Closes without reporting any claim.
        tvNormal.setOnClickListener(view -> dismiss());


        // With isDouble 1, amount 0.5 and multiplier 2, the bean line reads "+1.0" from the
        // BigDecimal product; with isDouble 0 it shows the raw amount. Ingot rewards keep the
        // plain claim label and the secondary button. Without an ingot, isDouble puts the
        // multiplier in the button label, and isDouble 0 hides the secondary button.
        if (accountResponse.getIsIngot() == 1) {
            tvNormal.setVisibility(View.VISIBLE);
            tvDouble.setText("立即领取");
            tvIngot.setText("+" + accountResponse.getIngot());
            if (accountResponse.getIsDouble() == 1) {
                tvBean.setText("+" + new BigDecimal(accountResponse.getAmount()).multiply(new BigDecimal(accountResponse.getAdMutileNum())));
            } else {
                tvBean.setText("+" + accountResponse.getAmount());
            }
        } else {
            if (accountResponse.getIsDouble() == 1) {
                tvBean.setText("+" + new BigDecimal(accountResponse.getAmount()).multiply(new BigDecimal(accountResponse.getAdMutileNum())));
                tvDouble.setText("翻" + accountResponse.getAdMutileNum() + "倍领取");
            } else {
                tvBean.setText("+" + accountResponse.getAmount());
                tvNormal.setVisibility(View.GONE);
                tvDouble.setText("领取");
            }
        }
        ivVideo.setVisibility(accountResponse.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        llIngot.setVisibility(accountResponse.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        // On the ad path the secondary button is hidden for 3000 ms, whatever the branch above
        // chose, and then shown, so skipping is possible only after that delay.
        if (accountResponse.getIsAd() == 1) {
            tvNormal.setVisibility(View.GONE);
            loadFlowAd();
            tvNormal.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvNormal.setVisibility(View.VISIBLE);
                }
            },3000);
        }
    }

    public final void loadFlowAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // The feed ad is requested ten units narrower than the dialog width constant.
        new MbFlow(activity, AdConfig.FLOW_ID, userId, AppConstants.DIALOG_WIDTH - 10, new MbFlowListener() {
            @Override
            public void onAdLoad(View view) {
                // A view that arrives after the dialog has closed is dropped, and clearing first
                // keeps at most one ad view in the container.
                if (view != null && isShowing()) {
                    flAd.setVisibility(View.VISIBLE);
                    flAd.removeAllViews();
                    flAd.addView(view);
                }
            }

            @Override
            public void onAdDismiss(View view) {
                flAd.setVisibility(View.GONE);
            }

            // Errors and show events change nothing, so a failed feed ad leaves the container as
            // the layout set it.
            @Override
            public void onAdError(int i, String s) {
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    /**
     * The map sends the response code, the app version name and the channel id with the
     * rewarded-video request, alongside optionId and code.
     */
    public final void loadInspireAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        Map<String, String> map = new HashMap<>();
        map.put("code", accountResponse.getCode());
        map.put("version", ToolUtils.getVersionName(false));
        map.put("channelId", "YOUR_CHANNEL_ID");
        ((BaseActivity) activity).showLoading();
        inspire = new MbInspire(activity, AdConfig.INSPIRE_ID, userId, map, accountResponse.getOptionId(), accountResponse.getCode(), new MbInspireListener() {
            @Override
            public void onAdCache() {
                inspire.showInspire();
            }

            @Override
            public void onAdError(int code, String msg, int sceneId) {
                ((BaseActivity) activity).dismissLoading();
                // The dialog stays open after an error, so the user can tap again.
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoading();
                // Posted on the default EventBus so subscribers can track the video's start and
                // end.
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                inspire.isDestroy();
                // Closing the video closes the dialog even if no reward was granted, and in that
                // case no claim is reported.
                dismiss();
            }

            @Override
            public void onAdReward(String userPrice, int status) {
                // The reward callback, not the close, reports the claim; userPrice and status are
                // not passed on.
                confirmListener.onConfirm(accountResponse.getIsDouble(), accountResponse.getIsIngot(),true);
            }
        });
    }
}
