/*
 * Shows a reward dialog built from a RainResponse, with labels and buttons chosen from its
 * isIngot, isDouble and isAd flags. The main button either plays a rewarded video through
 * MbInspire, calling the RainConfirmListener from the reward callback, or calls the listener and
 * dismisses at once. The underlined secondary text confirms with zeros and false. The context must
 * be a BaseActivity, since the video path casts it to show and hide loading and casts it to
 * Activity for the SDK.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.RainResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbInspire;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.EventBus;

public class DialogRain extends Dialog {
    public ImageView ivClose;
    public LinearLayout llSure;
    public TextView tvNormal;
    public TextView tvDouble;
    public ImageView ivVideo;
    public TextView tvBean;
    public LinearLayout llIngot;
    public TextView tvIngot;
    /**
     * Every confirm path calls this directly, so set it before the dialog is shown.
     */
    public RainConfirmListener confirmListener;
    public final Context context;
    public final RainResponse response;
    public MbInspire inspire;

    public DialogRain(Context context, RainResponse response) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.response = response;
        initView();
    }

    public interface RainConfirmListener {
        void onConfirm(int doublePrize, int ingot, boolean sure);
    }

    public void setOnConfirmListener(RainConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rain, null);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(view);
        // View fields here come only from this bind call through DialogRain_ViewBinding, so a
        // layout lacking any of its ids throws at this point.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early on a tap that ButtonUtils reports as a fast repeat, so a double
                // tap does not start two ad loads or confirm twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (response.getIsAd() == 1) {
                    loadInspireAd();
                } else {
                    confirmListener.onConfirm(response.getIsDouble(), response.getIsIngot(), true);
                    dismiss();
                }
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain option confirms with no doubling, no ingot and sure false, and skips
                // any ad.
                confirmListener.onConfirm(0, 0, false);
                dismiss();
            }
        });
        // With isIngot at 1, the main button takes everything and the underlined text offers only
        // the base bean amount. The bean line shows the multiplied amount only when isDouble is
        // also 1.
        if (response.getIsIngot() == 1) {
            tvNormal.setVisibility(View.VISIBLE);
            tvDouble.setText("全部都要");
            SpannableString spannableString = new SpannableString("只要" + response.getBean() + "红包碎片");
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
            tvNormal.setText(spannableString);
            tvIngot.setText("+" + response.getIngot());
            if (response.getIsDouble() == 1) {
                // The product is computed in BigDecimal with no rounding step; a bean of 3 with a
                // multiplier of 2 shows "+6".
                tvBean.setText("+" + (new BigDecimal(response.getBean()).multiply(new BigDecimal(response.getAdMutileNum()))));
            } else {
                tvBean.setText("+" + response.getBean());
            }
        } else {
            // Without ingot but with doubling, the main label names the multiplier and tvNormal
            // keeps its layout visibility. With neither flag, the secondary text is hidden and the
            // button simply claims.
            if (response.getIsDouble() == 1) {
                tvBean.setText("+" + (new BigDecimal(response.getBean()).multiply(new BigDecimal(response.getAdMutileNum()))));
                tvDouble.setText("翻" + response.getAdMutileNum() + "倍领取");
                SpannableString spannableString = new SpannableString("只要" + response.getBean() + "红包碎片");
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
                tvNormal.setText(spannableString);
            } else {
                tvBean.setText("+" + response.getBean());
                tvNormal.setVisibility(View.GONE);
                tvDouble.setText("领取");
            }
        }
        // The video icon and the ingot row show only when their flags equal 1; any other value
        // hides them.
        ivVideo.setVisibility(response.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        llIngot.setVisibility(response.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
    }

    public final void loadInspireAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        Map<String, String> extraRewardInfo = new HashMap<>();
        extraRewardInfo.put("code", response.getCode());
        extraRewardInfo.put("version", ToolUtils.getVersionName(false));
        extraRewardInfo.put("channelId", "YOUR_CHANNEL_ID");
        ((BaseActivity) context).showLoading();
        // Creating MbInspire starts the load. onAdCache plays the video as soon as it is cached,
        // and the loading indicator stays until onAdShow or onAdError.
        inspire = new MbInspire((Activity) context, AdConfig.RAIN_AD_ID, userId, extraRewardInfo, "", response.getCode(), new MbInspireListener() {
            @Override
            public void onAdCache() {
                inspire.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoading();
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                // Subscribers get AD_DISMISS, the loader's isDestroy is called, and then this
                // dialog closes whether or not a reward came first.
                inspire.isDestroy();
                dismiss();
            }

            @Override
            public void onAdReward(String state, int s1) {
                // This is the only place the video path calls the listener; dismissal waits for
                // onAdDismiss.
                confirmListener.onConfirm(response.getIsDouble(), response.getIsIngot(), true);
            }

            @Override
            public void onAdError(int i, String s, int s1) {
                ((BaseActivity) context).dismissLoading();
                // The dialog stays open after an error, so the user can tap again or close it.
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }
        });
    }
}
