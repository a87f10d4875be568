/*
 * Shows a daily sign-in dialog built from a DaySignResponse. The first six sign items fill a
 * three-column grid, the seventh fills a separate reward row, and one confirm button either closes
 * the dialog or claims today's item. Today's item is the one at index getSignNum(). When its
 * getIsAd() is 1, the claim goes through a rewarded video from MbInspire, and the listener hears
 * onConfirm(true) only from the reward callback; otherwise it hears onConfirm(false) at once.
 * Callers must pass a BaseActivity and must call setOnConfirmListener before the user can tap
 * confirm.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.SignAdapter;
import com.ixterex.gyong.networds.responses.DaySignResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.SpaceItemDecoration;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbInspire;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.EventBus;

public class DialogSign extends Dialog {

    @BindView(R.id.rey)
    RecyclerView recyclerView;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_ingot)
    LinearLayout llIngot;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    @BindView(R.id.tv_ingot)
    TextView tvIngot;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    @BindView(R.id.iv_task)
    ImageView ivTask;

    @BindView(R.id.tv_double)
    TextView tvDouble;

    @BindView(R.id.tv_day_title)
    TextView tvDayTitle;

    /**
     * Kept as an Activity because MbInspire is built with it, and it is cast to BaseActivity to
     * show and hide the loading spinner.
     */
    private final Activity activity;
    private final DaySignResponse signResponse;

    /**
     * Used without a null check, so it must be set before confirm is tapped on a day not yet
     * claimed.
     */
    private OnSignConfirmListener confirmListener;

    /**
     * Held in a field so the listener callbacks reach this same instance to show the ad once
     * cached and to call isDestroy when it closes.
     */
    private MbInspire mbInspire;

    public void setOnConfirmListener(OnSignConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnSignConfirmListener {
        void onConfirm(boolean isAd);
    }

    /**
     * The whole view is built in the constructor, so signResponse must already be loaded and hold
     * at least seven sign items before the dialog is created.
     */
    public DialogSign(Activity context, DaySignResponse signResponse) {
        super(context, R.style.BaseDialog);
        this.activity = context;
        this.signResponse = signResponse;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign, null);
        Window win = this.getWindow();
        // Clearing the decor padding and setting the width from AppConstants.DIALOG_WIDTH in dp
        // fixes the dialog's width, while its height follows the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setContentView(view);
        // Binding has to come before any listener below is attached, because ivClose, llSure and
        // the other fields stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Items 0 to 5 go into the grid, and subList throws IndexOutOfBoundsException if fewer
        // than six arrive; get(6) below needs a seventh.
        List<DaySignResponse.SiginItemsDTO> siginItemsDTOList = signResponse.getSiginItems().subList(0, 6);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, ToolUtils.dp2px(10), false));
        SignAdapter signAdapter = new SignAdapter(activity, siginItemsDTOList);
        recyclerView.setAdapter(signAdapter);

        // The seventh day is shown apart from the grid, and its coupon and ingot rows are hidden
        // when their counts are zero; for example, turntableNum 0 and ingot 5 shows only "+5" in
        // the ingot row.
        DaySignResponse.SiginItemsDTO siginItemsDTO = signResponse.getSiginItems().get(6);
        tvBean.setText("+" + siginItemsDTO.getCurrentBean());
        tvDayTitle.setText(siginItemsDTO.getCurrentDay());
        if (siginItemsDTO.getTurntableNum() != 0) {
            tvCoupon.setText("x" + siginItemsDTO.getTurntableNum());
        } else {
            llCoupon.setVisibility(View.GONE);
        }
        if (siginItemsDTO.getIngot() != 0) {
            tvIngot.setText("+" + siginItemsDTO.getIngot());
        } else {
            llIngot.setVisibility(View.GONE);
        }

        // When getIsSign() is 1 the button text changes and a tap only closes the dialog;
        // otherwise the video icon shows whether today's item needs an ad.
        if (signResponse.getIsSign() == 1) {
            tvDouble.setText("明日再来");
        } else {
            // getSignNum() is used as an index, so signNum 2 reads the isAd flag of the third
            // item.
            ivTask.setVisibility(signResponse.getSiginItems().get(signResponse.getSignNum()).getIsAd() == 1 ? View.VISIBLE : View.GONE);
            tvDouble.setText("签到领取");
        }

        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signResponse.getIsSign() == 1) {
                    dismiss();
                } else {
                    // Taps that ButtonUtils.isFastDoubleClick flags for this button id are
                    // ignored, so a quick second tap starts no second ad load and no second
                    // confirm.
                    if (!ButtonUtils.isFastDoubleClick(R.id.ll_sure)) {
                        if (signResponse.getSiginItems().get(signResponse.getSignNum()).getIsAd() == 1) {
                            loadInspireAd();
                        } else {
                            // The listener fires before dismiss, so the caller receives the claim
                            // while the dialog is still showing.
                            confirmListener.onConfirm(false);
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests a rewarded video tagged with today's item code, the app version and a channel id,
     * with the activity's loading spinner shown until the ad appears or fails.
     */
    private void loadInspireAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        String channelId = "YOUR_CHANNEL_ID";

        Map<String, String> params = new HashMap<>();
        // The same item code goes into params and is also passed as a separate constructor
        // argument to MbInspire.
        params.put("code", signResponse.getSiginItems().get(signResponse.getSignNum()).getCode());
        params.put("version", ToolUtils.getVersionName(false));
        params.put("channelId", channelId);

        ((BaseActivity) activity).showLoading();

        mbInspire = new MbInspire(activity, AdConfig.adInspireSignId, userId, params, "", signResponse.getSiginItems().get(signResponse.getSignNum()).getCode(), new MbInspireListener() {
            @Override
            public void onAdCache() {
                // The ad is shown as soon as it is cached, so no separate show step is needed.
                mbInspire.showInspire();
            }

            @Override
            public void onAdError(int i, String s, int i1) {
                ((BaseActivity) activity).dismissLoading();
                // On error the dialog stays open, so the user can tap confirm again to retry.
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }

            //广告展示
            @Override
            public void onAdShow() {
                ((BaseActivity) activity).dismissLoading();
                // AD_SHOW and AD_DISMISS are posted on the default EventBus for any subscriber.
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            //广告关闭
            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                mbInspire.isDestroy();
                // The dialog closes when the video closes, whether or not onAdReward ran; without
                // that callback, nothing is claimed.
                dismiss();
            }

            //广告奖励
            @Override
            public void onAdReward(String rewardName, int rewardNum) {
                // An ad-backed claim is confirmed only here, with isAd true.
                confirmListener.onConfirm(true);
            }
        });
    }
}
