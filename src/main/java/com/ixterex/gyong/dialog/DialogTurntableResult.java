/*
 * Shows the prize from one wheel spin and lets the user claim it. initView picks the amount and
 * label from the result's type. It shows the video icon when isAd is 1 and the ingot row when
 * isIngot is 1. Claiming either submits the reward at once through submitReward or, for ad
 * rewards, loads a rewarded video and submits only from its reward callback. A successful claim
 * calls the OnConfirmListener, which the caller has to set before the user can confirm.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.TurntableResultResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbInspire;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.ApiCalls;
import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

public class DialogTurntableResult extends Dialog {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llSure)
    LinearLayout llSure;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.tvBean)
    TextView tvBean;
    @BindView(R.id.llIngot)
    LinearLayout llIngot;
    @BindView(R.id.tvIngot)
    TextView tvIngot;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvBeanTitle)
    TextView tvBeanTitle;
    /**
     * The server's draw result; its id, optionId, codes and flags drive both the display and the
     * claim request.
     */
    private TurntableResultResponse result;
    /**
     * Must be a BaseActivity, since loadInspireAd casts it to show and hide the loading indicator.
     */
    private Activity                activity;

    /**
     * Called on a successful claim without a null check, so a listener is required whenever a
     * claim can succeed.
     */
    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public DialogTurntableResult(Activity activity, TurntableResultResponse result) {
        super(activity, R.style.BaseDialog);
        this.activity = activity;
        this.result = result;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_turntable_result, null);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH); // 宽度（单位像素）
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setAttributes(lp);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        // Unlike the wheel dialog, tapping outside closes this one without submitting the reward.
        setCanceledOnTouchOutside(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageLoader.load(result.getGiftIcon(), ivIcon);
        // The type picks the wording: 5 is tickets, 4 is ingots, 3 is a reward multiplier card, 2
        // is cash, and 1 is red-packet fragments. Type 2 reads getMoney and all other types read
        // getBean. Any other type value leaves both texts as the layout sets them.
        if (result.getType() == 5) {
            tvBean.setText("x" + result.getBean() + "张");
            tvBeanTitle.setText("转盘券");
        } else if (result.getType() == 4) {
            tvBean.setText("+" + result.getBean());
            tvBeanTitle.setText("元宝");
        } else if (result.getType() == 3) {
            tvBean.setText("+" + result.getBean() + "倍奖励卡");
            tvBeanTitle.setText("下一次奖励翻" + result.getBean() + "倍");
        } else if (result.getType() == 2) {
            tvBean.setText("+" + result.getMoney() + "元");
            tvBeanTitle.setText("现金");
        } else if (result.getType() == 1) {
            tvBean.setText("+" + result.getBean());
            tvBeanTitle.setText("红包碎片");
        }

        ivVideo.setVisibility(result.getIsAd() == 1 ? View.VISIBLE : View.GONE);
        llIngot.setVisibility(result.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ButtonUtils.isFastDoubleClick reports a repeated tap on this
                // view.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Rewards that require an ad are claimed after the rewarded video
                if (result.getIsAd() == 1) {
                    loadInspireAd();
                } else {
                    // Passing isVideo as false makes a successful claim post REFRESH_USER.
                    submitReward(result.getIsDouble(), false);
                }


            }
        });
    }

    /**
     * Kept in a field so that the listener's onAdCache and onAdDismiss act on this same instance.
     */
    private MbInspire inspireAd;

    /**
     * Builds the rewarded-video request with the claim code, the app version and a channel id,
     * shows the loading indicator, and plays the video from onAdCache. The code is ingotCode when
     * isIngot is 1 and code otherwise, used both in the map and as the request code. The loading
     * indicator is hidden on show or on error; after an error this dialog stays open so the user
     * can tap again.
     */
    private void loadInspireAd() {


        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey,
                "");
        Map<String, String> map = new HashMap<>();
        map.put("code", result.getIsIngot() == 1 ?
                result.getIngotCode() :
                result.getCode());
        map.put("version", ToolUtils.getVersionName(false));
        map.put("channelId", "YOUR_CHANNEL_ID");
        ((BaseActivity) activity).showLoading();
        inspireAd = new MbInspire(activity, AdConfig.INSPIRE_AD_ID, userId,map,
                String.valueOf(result.getId()),
                result.getIsIngot() == 1 ?
                        result.getIngotCode() :
                        result.getCode(), new MbInspireListener() {
            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoading();
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            @Override
            public void onAdError(int i, String s, int i1) {
                ((BaseActivity) activity).dismissLoading();
                ToastUtils.show("没有适合您的视频," + "休息一会再来");
            }

            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                inspireAd.isDestroy();
                // Closing the video closes this dialog whether or not a reward callback arrived.
                dismiss();
            }

            @Override
            public void onAdReward(String s, int i) {
                // The reward is submitted only from this callback. isVideo true skips posting
                // REFRESH_USER.
                submitReward(result.getIsDouble(), true);
            }

            @Override
            public void onAdCache() {
                inspireAd.showInspire();
            }
        });

    }

    /**
     * Sends the spin id, option id and isDouble to the server. On success it notifies the listener
     * (DialogTurntable refreshes its ticket count there), shows a success toast and closes. On
     * failure it only closes, and this code shows no message.
     */
    private void submitReward(int isDouble, boolean isVideo) {

        ApiCalls.submitTaskProgress(String.valueOf(result.getId()), result.getOptionId(), isDouble, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String message) {
                confirmListener.onConfirm();
                ToastUtils.show("领取成功");
                if (!isVideo) {
                    EventBus.getDefault().post(EventKeys.REFRESH_USER);
                }
                dismiss();
            }

            @Override
            public void failed(String code, String message) {
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
