/*
 * Shows a dialog announcing the user's place on an ingot leaderboard and lets them claim the extra
 * reward, either directly or after a full-screen ad. The constructor builds everything through
 * initViews, and the confirm button picks the path from the response's isAd flag. On the ad path
 * the ad is shown once it is cached, and 5000 ms after it appears requestReward posts the claim
 * for the current rank's id. A successful claim shows a toast and closes the dialog.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbFullScreen;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.ApiCalls;
import unnamed.ResponseCallback;
import unnamed.PrefKeys;

public class DialogRank extends Dialog {

    /**
     * Cast to BaseActivity for the loading indicator and to Activity for the ad, so it must be
     * both.
     */
    public final Context context;
    /**
     * Kept in a field so the ad callbacks can show and release the instance created on the latest
     * load.
     */
    public MbFullScreen fullScreen;
    /**
     * Supplies the title text, the reward amount, the isAd flag and the id sent with the claim.
     */
    public final RankResponse rankResponse;

    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.llSure)
    public LinearLayout llSure;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvIngot)
    public TextView tvIngot;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.tvDouble)
    public TextView tvDouble;

    public DialogRank(Context context, RankResponse rankResponse) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        this.rankResponse = rankResponse;
        initViews();
    }

    public final void initViews(){
        View outer = LayoutInflater.from(context).inflate(R.layout.dialog_rank, null);
        Window win = getWindow();
        // Zero decor padding makes the width set below the dialog's visible width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setContentView(outer);
        // Binding must follow setContentView and precede the setup below, which uses the bound
        // fields.
        ButterKnife.bind(this, outer);

        setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(view -> dismiss());
        // rankDay needs at least eight characters; its first four, next two and next two are
        // joined with dashes, and a shorter value throws StringIndexOutOfBoundsException. The
        // two-character prefix, the ten-character date and the six-character label put "第" at
        // index 17 and the rank at 18. For rank "12" the span end is 19 + 2 = 21, just past "名".
        SpannableString spannableString = new SpannableString("您于" + rankResponse.getCurrentRank().getRankDay().substring(0, 4)
                + "-" + rankResponse.getCurrentRank().getRankDay().substring(4, 6) +
                "-" + rankResponse.getCurrentRank().getRankDay().substring(6, 8) + "元宝排行榜第" + rankResponse.getCurrentRank().getRank() + "名，获得了额外元宝奖励");
                // The colour span covers "第N名", as the underline below does.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.new_orange)), 17,19+rankResponse.getCurrentRank().getRank().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Colours the last six characters of the fixed ending, whatever the rank's length.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.new_orange)), spannableString.length() - 6,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), 17,19+rankResponse.getCurrentRank().getRank().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 6,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spannableString);
        tvIngot.setText("+"+ rankResponse.getCurrentRank().getReciveIngot());
        tvDouble.setText("立即领取");
        tvNormal.setVisibility(View.GONE);
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps a quick double tap from starting two ads or two claims.
                if (!ButtonUtils.isFastDoubleClick()){
                    // Only isAd equal to 1 takes the ad path; any other value claims at once.
                    if (rankResponse.getIsAd() == 1){
                        loadFullScreenAd();
                    }else {
                        requestReward(rankResponse.getCurrentRank().getId());
                    }
                }
            }
        });
        tvNormal.setOnClickListener(view -> dismiss());
        ivVideo.setVisibility(rankResponse.getIsAd() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The claim is tied to the ad appearing, not to it being watched to the end.
     */
    public final void loadFullScreenAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        ((BaseActivity) context).showLoading();
        fullScreen = new MbFullScreen((Activity) context, AdConfig.FULL_SCREEN_ID, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                fullScreen.showFullScreen();
            }

            @Override
            public void onAdError(int code, String msg, int sceneId) {
                ((BaseActivity) context).dismissLoading();
                // The dialog stays open after an error, so the user can tap again.
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoading();
                // The claim goes out 5000 ms after the ad starts showing and is posted on the
                // confirm button's view.
                llSure.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestReward(rankResponse.getCurrentRank().getId());
                    }
                },5000);
            }

            @Override
            public void onAdDismiss() {
                // The dialog closes with the ad, whether or not the delayed claim has run yet.
                fullScreen.isDestroy();
                dismiss();
            }
        });
    }

    /**
     * The loading indicator stays up until the server answers. Success shows a toast and closes
     * the dialog; failure only hides the indicator, leaving the dialog open for another try.
     */
    public final void requestReward(String id) {
        ((BaseActivity) context).showLoading();
        ApiCalls.submitOption(id, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                ((BaseActivity) context).dismissLoading();
                ToastUtils.show("领取成功");
                dismiss();
            }

            @Override
            public void failed(String code, String msg) {
                ((BaseActivity) context).dismissLoading();
            }
        });
    }
}
