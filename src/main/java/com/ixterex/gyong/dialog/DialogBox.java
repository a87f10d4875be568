/*
 * Shows a reward box dialog built from one BoxResponse: which rows show and the button texts
 * depend on whether it gives fragments (bean), an ingot, a multiplied amount, and whether claiming
 * needs a rewarded video. The main button either loads a rewarded video through MbInspire or
 * reports straight to the ConfirmListener, while the plain-claim text reports a claim with both
 * flags 0 and loads an interstitial through MbInsert. The listener must be set before any button
 * is tapped, since each path calls it without a null check. On the video path the confirm comes
 * from the reward callback and the dialog closes when the ad closes.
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
import com.ixterex.gyong.networds.responses.BoxResponse;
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
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;

/**
 * View fields stay null until initView binds the inflated layout through DialogBox_ViewBinding.
 */
public class DialogBox extends Dialog {


    public ImageView ivClose;
    public LinearLayout llSure;
    public final Context context;
    public TextView tvNormal;
    public TextView tvDouble;
    public ImageView ivVideo;
    public TextView tvBean;
    public LinearLayout llIngot;
    public TextView tvIngot;
    public LinearLayout llRed;
    public ConfirmListener confirmListener;

    public final BoxResponse boxResponse;
    /**
     * Held in fields so the load callbacks can show the ad through the same instance that loaded
     * it.
     */
    public MbInspire inspire;
    public MbInsert insert;

    public DialogBox(Context context, BoxResponse boxResponse) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.boxResponse = boxResponse;
        initView();
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Runs from the constructor, so boxResponse must already be set; it inflates, sizes the window
     * to the app dialog width with wrapped height, binds the views, then fills them from the
     * response.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_box, null);

        //Remove padding
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        this.setContentView(view);
        // Must follow setContentView and precede every use of a view field below.
        ButterKnife.bind(this, view);

        // Outside taps do not close it; the close icon and the claim paths do.
        this.setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick blocks rapid repeat taps from starting two video requests or two
                // confirms.
                if (!ButtonUtils.isFastDoubleClick()) {
                    // isAd 1 means the reward needs a video first; the confirm then waits for
                    // onAdReward instead of firing here.
                    if (boxResponse.getIsAd() == 1) {
                        requestInspire();
                    } else {
                        // Without a video the reward is reported with isReward false and the
                        // dialog closes at once.
                        confirmListener.onConfirm(boxResponse.getIsDouble(), boxResponse.getIsIngot(), false);
                        dismiss();
                    }
                }
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain claim passes 0 for both flags whatever the response says, then starts
                // an interstitial load before the dialog closes.
                confirmListener.onConfirm(0, 0, false);
                requestInsert();
                dismiss();
            }
        });
        // Bean 0 means no fragments: the red row hides and only the ingot amount and a claim-now
        // button remain.
        if (boxResponse.getBean() != 0) {
            //是否有元宝
            if (boxResponse.getIsIngot() == 1) {
                //元宝+
                tvNormal.setVisibility(View.VISIBLE);
                // With an ingot, the main button takes both rewards and the underlined plain text
                // takes just the fragments.
                tvDouble.setText("全部都要");
                SpannableString content2 = new SpannableString("只要" + boxResponse.getBean() + "红包碎片");
                content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0); // 下划线
                tvNormal.setText(content2);
                tvIngot.setText("+" + boxResponse.getIngot());
                //是否是双倍
                if (boxResponse.getIsDouble() == 1) {
                    // The shown total is bean times adMutileNum, e.g. bean 50 and multiplier 3
                    // give +150.
                    tvBean.setText("+" + new BigDecimal(boxResponse.getBean().intValue()).multiply(new BigDecimal(boxResponse.getAdMutileNum())));
                } else {
                    tvBean.setText("+" + boxResponse.getBean());
                }

            } else {
                //判断是否是双倍
                if (boxResponse.getIsDouble() == 1) {
                    tvBean.setText("+" + new BigDecimal(boxResponse.getBean().intValue()).multiply(new BigDecimal(boxResponse.getAdMutileNum())));
                    // The button names the multiplier, e.g. 3 gives 翻3倍领取, and the underlined text
                    // offers the unmultiplied amount.
                    tvDouble.setText("翻" + boxResponse.getAdMutileNum() + "倍领取");
                    SpannableString content2 = new SpannableString("只要" + boxResponse.getBean() + "红包碎片");
                    content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0); // 下划线

                    tvNormal.setText(content2);

                } else {
                    tvBean.setText("+" + boxResponse.getBean());
                    // No doubling and no ingot leave a single plain claim button.
                    tvNormal.setVisibility(View.GONE);
                    tvDouble.setText("领取");
                }

            }
            llRed.setVisibility(View.VISIBLE);
        } else {
            llRed.setVisibility(View.GONE);
            tvNormal.setVisibility(View.GONE);
            tvDouble.setText("立即领取");
            tvIngot.setText("+" + boxResponse.getIngot());
        }
        // Set after the branches, so the ingot row follows isIngot in every case, including bean
        // 0.
        llIngot.setVisibility(boxResponse.getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(boxResponse.getIsAd() == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Needs context to be both a BaseActivity and an Activity, since it is cast to each; it shows
     * the loading state and then starts the rewarded video load for this box.
     */
    public final void requestInspire() {
        // A missing user id is passed as an empty string.
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");

        // Extra parameters handed to the ad SDK along with the box code and option id.
        Map<String, String> map = new HashMap<>();
        map.put("code", boxResponse.getCode());
        map.put("version", ToolUtils.getVersionName(false));
        map.put("channelId", "455416181625589809");

        ((BaseActivity) context).showLoading();
        // Loading starts with this constructor call; showing waits for onAdCache.
        inspire = new MbInspire((Activity) context, AdConfig.inspireId, userId, map, boxResponse.getOptionId(), boxResponse.getCode(), new MbInspireListener() {
            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoading();
                // Other screens learn that the ad is showing through EventBus.
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            @Override
            public void onAdError(int i, String s, int i1) {
                ((BaseActivity) context).dismissLoading();
                // On error the loading state clears and the dialog stays open, so the user can tap
                // again.
                ToastUtils.showLong("没有适合您的视频,休息一会再来");
            }

            @Override
            public void onAdCache() {
                inspire.showInspire();
            }

            @Override
            public void onAdReward(String s, int i) {
                // Only this callback reports isReward true; if the ad closes before it fires, no
                // confirm is sent.
                confirmListener.onConfirm(boxResponse.getIsDouble(), boxResponse.getIsIngot(), true);

            }

            @Override
            public void onAdDismiss() {
                // Posts AD_DISMISS, releases the ad through isDestroy, and only then closes the
                // dialog.
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                inspire.isDestroy();
                dismiss();

            }
        });
    }

    /**
     * Loads an interstitial for the insert slot and shows it once cached; show, error and dismiss
     * events are ignored.
     */
    public final void requestInsert() {

        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        insert = new MbInsert((Activity) context, AdConfig.insertId, userId, new MbInsertListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(int i, String s, int i1) {

            }

            @Override
            public void onAdCache() {
                insert.showInsert();
            }

            @Override
            public void onAdDismiss() {

            }
        });
    }


    /**
     * isDouble and isIngot echo the response flags, or 0 and 0 for the plain claim; isReward tells
     * whether a video reward came back.
     */
    public interface ConfirmListener {
        void onConfirm(int isDouble, int isIngot, boolean isReward);
    }


}
