/*
 * Shows a new-user reward dialog built from a NewGiftResponse: the amount, an optional ingot row,
 * and a confirm button whose path depends on the response's ad flag. When that flag is 1, a feed
 * ad is loaded into flAd during construction. The confirm button then starts a rewarded video
 * through MbInspire, the GiftConfirmListener is called from the reward callback, and the dialog
 * closes when the video is dismissed. Otherwise confirming calls the listener at once and
 * dismisses. The activity passed in must be a BaseActivity, because the video path casts it to
 * show and hide loading.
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

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.NewGiftResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbInspire;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.EventBus;

public class DialogNewGift extends Dialog {

    public ImageView ivClose;
    public TextView tvBean;
    public TextView tvIngot;
    public LinearLayout llIngot;
    public ImageView ivSure;
    public FrameLayout flAd;
    /**
     * Both confirm paths call this directly, so set it before the confirm button can be pressed.
     */
    public GiftConfirmListener confirmListener;
    public final Activity activity;
    public final NewGiftResponse response;
    public MbInspire inspire;

    public DialogNewGift(Activity activity, NewGiftResponse response) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.response = response;
        initView();
    }

    public interface GiftConfirmListener {
        /**
         * This dialog passes sure as true on every call; doublePrize and ingot carry the
         * response's isDouble and isIngot flags unchanged.
         */
        void onConfirm(int doublePrize, int ingot, Boolean sure);
    }

    public void setOnConfirmListener(GiftConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public final void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_gift, null);
        Window window = getWindow();
        // Zero decor padding plus a width of DIALOG_WIDTH converted from dp makes the content span
        // exactly that width, while the height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(view);
        ButterKnife.bind(this, view);
        ivClose = view.findViewById(R.id.ivClose);
        tvBean = view.findViewById(R.id.tvBean);
        tvIngot = view.findViewById(R.id.tvIngot);
        llIngot = view.findViewById(R.id.llIngot);
        ivSure = view.findViewById(R.id.ivSure);
        flAd = view.findViewById(R.id.flAd);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An amount of 0.3 reads "+0.3元". The ingot row is visible only when isIngot is exactly 1.
        tvBean.setText("+" + response.getAmount() + "元");
        tvIngot.setText("+" + response.getReceiveIngot());
        llIngot.setVisibility(response.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the ad flag set, a tap only starts the video; the listener runs later from
                // onAdReward, not here.
                if (response.getIsAd() == 1) {
                    loadInspireAd();
                } else {
                    confirmListener.onConfirm(response.getIsDouble(), response.getIsIngot(), true);
                    dismiss();
                }
            }
        });
        // The feed ad is requested before show() is called, so a load that finishes before the
        // dialog is showing is dropped by the check in loadFlowAd.
        if (response.getIsAd() == 1) {
            loadFlowAd();
            // The close button only appears after a short delay while the ad is shown
            ivClose.setVisibility(View.GONE);
            ivClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }, 3000);
        }
    }

    public final void loadInspireAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        Map<String, String> extraRewardInfo = new HashMap<>();
        extraRewardInfo.put("code", response.getCode());
        extraRewardInfo.put("version", ToolUtils.getVersionName(false));
        extraRewardInfo.put("channelId", "YOUR_CHANNEL_ID");
        ((BaseActivity) activity).showLoading();
        // Creating MbInspire starts the load. onAdCache plays the video as soon as it is ready,
        // and the loading indicator stays until onAdShow or onAdError.
        inspire = new MbInspire(activity, AdConfig.INSPIRE_AD_ID, userId, extraRewardInfo, "", response.getCode(), new MbInspireListener() {
            @Override
            public void onAdCache() {
                inspire.showInspire();
            }

            @Override
            public void onAdShow() {
                EventBus.getDefault().post(EventKeys.AD_SHOW);
                ((BaseActivity) activity).dismissLoading();
            }

            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                // Closing the video also closes this dialog, whether or not a reward came first.
                dismiss();
            }

            @Override
            public void onAdReward(String state, int s1) {
                // Reward and close are separate callbacks: the listener runs here and the
                // dismissal waits for onAdDismiss.
                confirmListener.onConfirm(response.getIsDouble(), response.getIsIngot(), true);
            }

            @Override
            public void onAdError(int i, String s, int s1) {
                // The log line is "code:message". The dialog stays open, so the user can tap
                // confirm again or close it.
                SystemOutClass.syso("新人弹窗", i + ":" + s);
                ((BaseActivity) activity).dismissLoading();
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }
        });
    }

    public final void loadFlowAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // The requested ad width is DIALOG_WIDTH minus 50 in the same units; a width of 300 would
        // ask for 250.
        new MbFlow(activity, AdConfig.FLOW_AD_ID, userId, AppConstants.DIALOG_WIDTH - 50, new MbFlowListener() {
            @Override
            public void onAdLoad(View view) {
                // Loading is asynchronous, so the ad view is attached only while the dialog is
                // still showing. removeAllViews keeps at most one ad in the container.
                if (view != null && DialogNewGift.this.isShowing()) {
                    flAd.setVisibility(View.VISIBLE);
                    flAd.removeAllViews();
                    flAd.addView(view);
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismiss(View view) {
                flAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdError(int i, String s) {

            }
        });

    }
}
