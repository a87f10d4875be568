/*
 * Shows a task-reward dialog from a TaskResponse, offering its bean reward, possibly multiplied,
 * plus an ingot reward when one applies. The main button claims the full offer, through a rewarded
 * video from MbInspire when getIsAd() is 1. It reports getIsDouble(), getIsIngot() and whether an
 * ad was watched to OnTaskConfirmListener. The underlined secondary link claims only the plain
 * bean amount with both flags 0, then requests an interstitial from MbInsert. The context must be
 * a BaseActivity, and the listener must be set before any button is tapped.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbInspire;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.EventBus;

public class DialogTask extends Dialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_ingot)
    TextView tvIngot;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    @BindView(R.id.tv_double)
    TextView tvDouble;
    @BindView(R.id.ll_ingot)
    LinearLayout llIngot;
    /**
     * Read both by the layout setup and by the ad callbacks, so one response decides what is shown
     * and what is reported.
     */
    private final TaskResponse taskResponse;
    /**
     * Cast to Activity for the ad classes and to BaseActivity for the loading spinner.
     */
    private final Context context;

    private MbInspire mbInspire;

    private MbInsert mbInsert;

    private OnTaskConfirmListener confirmListener;

    public void setOnConfirmListener(OnTaskConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnTaskConfirmListener {
        /**
         * is_double and is_ingot carry the response's flags for the full claim, and both are 0 for
         * the plain claim.
         */
        void onConfirm(int is_double, int is_ingot, boolean isAd);
    }

    /**
     * View setup runs in the constructor, so the response must be complete before the dialog is
     * created.
     */
    public DialogTask(Context context, TaskResponse response) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.taskResponse = response;
        initView();
    }

    private void initView() {
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task, null);

        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = win.getAttributes();
        // A fixed width in dp, wrap-content height and no decor padding size the dialog to its
        // content.
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);

        // 设置内容
        setContentView(view);

        //绑定布局的控件
        ButterKnife.bind(this, view);

        //空白处是否可取消
        setCanceledOnTouchOutside(false);
        // ivClose can be used here only because ButterKnife.bind ran just above.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeat taps that ButtonUtils.isFastDoubleClick reports are ignored, so one
                // tap starts at most one ad load or one confirm.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (taskResponse.getIsAd() == 1) {
                        loadInspireAd();
                    } else {
                        confirmListener.onConfirm(taskResponse.getIsDouble(), taskResponse.getIsIngot(), false);
                        dismiss();
                    }
                }
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain claim is reported before the interstitial is requested and before the
                // dialog closes, so it does not depend on that ad loading.
                confirmListener.onConfirm(0, 0, false);
                loadInsertAd();
                dismiss();
            }
        });

        // With an ingot reward both options show and the main button takes everything, and the
        // bean figure is multiplied only when isDouble is 1.
        if (taskResponse.getIsIngot() == 1) {
            tvNormal.setVisibility(View.VISIBLE);
            tvDouble.setText("全部都要");
            SpannableString spannableString = new SpannableString("只要" + taskResponse.getBean() + "红包碎片");
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            tvNormal.setText(spannableString);
            tvIngot.setText("+" + taskResponse.getIngot());

            if (taskResponse.getIsDouble() == 1) {
                // The bean amount is multiplied by getAdMutileNum using BigDecimal; for example,
                // bean 50 and multiplier 3 shows "+150".
                tvBean.setText("+" + new BigDecimal(taskResponse.getBean()).multiply(new BigDecimal(taskResponse.getAdMutileNum())));
            } else {
                tvBean.setText("+" + taskResponse.getBean());
            }

        } else {
            // Doubling without an ingot makes the main button name the multiplier, and tvNormal
            // keeps the layout's own visibility here. With neither flag, the link is hidden and
            // the button simply claims.
            if (taskResponse.getIsDouble() == 1) {
                tvBean.setText("+" + new BigDecimal(taskResponse.getBean()).multiply(new BigDecimal(taskResponse.getAdMutileNum())));
                tvDouble.setText("翻" + taskResponse.getAdMutileNum() + "倍领取");
                SpannableString spannableString = new SpannableString("只要" + taskResponse.getBean() + "红包碎片");
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                tvNormal.setText(spannableString);
            } else {
                tvBean.setText("+" + taskResponse.getBean());
                tvNormal.setVisibility(View.GONE);
                tvDouble.setText("领取");
            }
        }

        // Set after the branches so the video icon and the ingot row follow isAd and isIngot
        // whichever branch ran.
        ivVideo.setVisibility(taskResponse.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        llIngot.setVisibility(taskResponse.getIsIngot() == 1 ? View.VISIBLE : View.GONE);


    }

    /**
     * Requests a rewarded video tagged with the task code, the app version and a channel id, with
     * the activity's loading spinner shown until the ad appears or fails.
     */
    private void loadInspireAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        String channelId = "YOUR_CHANNEL_ID";

        Map<String, String> params = new HashMap<>();
        params.put("code", taskResponse.getCode());
        params.put("version", ToolUtils.getVersionName(false));
        params.put("channelId", channelId);

        ((BaseActivity) context).showLoading();

        mbInspire = new MbInspire((Activity) context, AdConfig.adInspireTaskId, userId, params, "", taskResponse.getCode(), new MbInspireListener() {
            @Override
            public void onAdCache() {
                // The ad is shown as soon as it is cached.
                mbInspire.showInspire();
            }

            @Override
            public void onAdError(int i, String s, int i1) {
                ((BaseActivity) context).dismissLoading();
                // On failure the spinner is cleared and the dialog stays open, so the main button
                // can be tapped again.
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }

            //广告展示
            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoading();
                // Ad show and ad close are posted as EventKeys values on the default EventBus for
                // any subscriber.
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            //广告关闭
            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                mbInspire.isDestroy();
                // The dialog closes when the video closes, whether or not a reward was granted.
                dismiss();
            }

            //广告奖励
            @Override
            public void onAdReward(String rewardName, int rewardNum) {
                // The full claim with isAd true is reported only here, so if onAdReward does not
                // run, nothing is claimed.
                confirmListener.onConfirm(taskResponse.getIsDouble(), taskResponse.getIsIngot(), true);
            }
        });
    }

    /**
     * Requests an interstitial for the task slot under the stored user id and shows it once
     * cached; the error, show and dismiss callbacks do nothing.
     */
    private void loadInsertAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");

        // Stored in a field so onAdCache can reach this instance to call showInsert.
        mbInsert = new MbInsert((Activity) context, AdConfig.adInsertTaskId, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                mbInsert.showInsert();
            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdError(int i, String s, int i1) {

            }

            @Override
            public void onAdShow() {

            }
        });
    }
}
