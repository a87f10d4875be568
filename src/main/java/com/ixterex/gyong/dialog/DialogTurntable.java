/*
 * Shows a prize wheel dialog that spends one lottery ticket per spin, asks the server which option
 * was won, turns the wheel to that option and then opens DialogTurntableResult. A spin runs from
 * the ivStart click to drawPrize, then luckPan.rotateTo, then onAnimationEnd. The close and start
 * controls stay locked from the click until the animation ends or the draw fails. The ticket count
 * lives in turntableResponse: it is decremented locally, then replaced from the server after a
 * prize is claimed. Spins since the last interstitial ad and the spin threshold are kept in
 * SecurePreferences, so the ad schedule survives reopening the dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.adapter.AutoPollAdapter;
import com.ixterex.gyong.networds.responses.TurntableInfoResponse;
import com.ixterex.gyong.networds.responses.TurntableResponse;
import com.ixterex.gyong.networds.responses.TurntableResultResponse;
import com.ixterex.gyong.utils.AutoPollRecyclerView;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.LuckPanLayout;
import com.ixterex.gyong.view.RotatePan;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbInsert;

import java.util.List;
import java.util.Random;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.ApiCalls;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;

public class DialogTurntable extends Dialog {
    /**
     * An Activity rather than a plain Context because DialogTurntableResult's constructor requires
     * one.
     */
    private final Activity                context;
    /**
     * Holds the ticket count, the rules text and the option list whose order gives the wheel
     * index; refreshLotteryCount swaps it for a fresh server copy.
     */
    private       TurntableResponse       turntableResponse;
    /**
     * Set by drawPrize before the wheel starts turning and read in onAnimationEnd to build the
     * result dialog for that spin.
     */
    private       TurntableResultResponse resultResponse;
    /**
     * Spins needed before an interstitial is requested, from 2 to 4; persisted under
     * tutntableNumberKey.
     */
    private       int                     spinsBeforeAd          = 0;
    /**
     * Spins finished since the last shown interstitial; persisted under tutntableNumber2Key after
     * each spin.
     */
    private       int                     count                  = 0;
    @BindView(R.id.ivClose)
    ImageView       ivClose;
    @BindView(R.id.tvInfo)
    TextView        tvInfo;
    @BindView(R.id.tvCoupon)
    TextView        tvCoupon;
    @BindView(R.id.ivStart)
    ImageView       ivStart;
    @BindView(R.id.luckPan)
    LuckPanLayout   luckPan;
    @BindView(R.id.rotatePan)
    RotatePan       rotatePan;
    @BindView(R.id.autoPollRecyclerView)
    AutoPollRecyclerView autoPollRecyclerView;

    /**
     * Builds the whole view during construction, so turntableResponse must be non-null and already
     * hold its options and ticket count.
     */
    public DialogTurntable(Activity context, TurntableResponse turntableResponse) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.turntableResponse = turntableResponse;
        initView();
    }

    /**
     * The window width comes from AppConstants.DIALOG_WIDTH converted from dp, and its height
     * wraps the content.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_turntable, null);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH); // 宽度（单位像素）
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setAttributes(lp);

        this.setContentView(view);
        // Binding must follow setContentView and come before the listener setup below, which uses
        // the bound views.
        ButterKnife.bind(this, view);
        // Outside taps are ignored, so the dialog closes only through ivClose.
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogExplain(context, turntableResponse.getRemark(), "转盘规则").show();
            }
        });
        tvCoupon.setText("剩" + turntableResponse.getLotteryNumber() + "张");
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero count only shows a toast. Otherwise the ticket is taken locally before
                // the draw request, and failed() in drawPrize gives it back.
                if (turntableResponse.getLotteryNumber() == 0) {
                    ToastUtils.show("转盘券不足");
                } else {
                    turntableResponse.setLotteryNumber(turntableResponse.getLotteryNumber() - 1);
                    tvCoupon.setText("剩" + turntableResponse.getLotteryNumber() + "张");
                    // Hiding close and disabling start stop the dialog from being dismissed or
                    // spun again mid-spin. onAnimationEnd, or a failed draw, restores both.
                    ivClose.setVisibility(View.GONE);
                    ivStart.setEnabled(false);
                    drawPrize();
                }
            }
        });

        luckPan.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
            @Override
            public void onAnimationEnd(int index) {
                // Runs once the wheel stops on the won option; resultResponse was set before
                // rotateTo, so it holds this spin's prize.
                ivClose.setVisibility(View.VISIBLE);
                ivStart.setEnabled(true);
                DialogTurntableResult dialogTurntableResult = new DialogTurntableResult(context, resultResponse);
                dialogTurntableResult.setOnConfirmListener(new DialogTurntableResult.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // After a claim, the server's ticket count replaces the local one, so the
                        // label reflects whatever the claim changed on the server.
                        refreshLotteryCount();
                    }
                });
                dialogTurntableResult.show();
                // Counts this spin toward the ad threshold. With spinsBeforeAd 3 and a stored
                // count of 2, count becomes 3 and showInsertAd requests an ad.
                count++;
                SecurePreferences.getInstance().edit().putInt(PrefKeys.tutntableNumber2Key, count).apply();
                showInsertAd();
            }
        });
        rotatePan.setImages(turntableResponse);
        loadAutoPollList();

        // Both values are read back so the ad schedule carries across dialog instances.
        spinsBeforeAd = SecurePreferences.getInstance().getInt(PrefKeys.tutntableNumberKey, 0);
        count = SecurePreferences.getInstance().getInt(PrefKeys.tutntableNumber2Key, 0);

        // Number of spins before the next interstitial ad: random value from 2 to 4
        if (spinsBeforeAd == 0) {
            // Zero is the preference default, so it marks a threshold not yet chosen; nextInt(3)
            // gives 0 to 2, which yields 2 to 4 after the offset.
            int ran = new Random().nextInt(3) + 2;
            spinsBeforeAd = ran;
            SecurePreferences.getInstance().edit().putInt(PrefKeys.tutntableNumberKey, ran).apply();
        }


    }

    /**
     * Kept in a field because onAdCache must call showInsert on this same instance.
     */
    MbInsert insertAd;

    /**
     * Requests an interstitial only when count has reached spinsBeforeAd and the adCloseKey
     * preference is false. The ad is displayed from onAdCache. onAdShow resets count to 0 and
     * draws a new threshold, persisting both. If the ad errors or never shows, the counters stay
     * as they are, so the next spin asks again.
     */
    private void showInsertAd() {
        boolean adClose = SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey, false);

        if (count >= spinsBeforeAd && !adClose) {
            String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
            insertAd = new MbInsert(context, AdConfig.INSERT_AD_ID, userId, new MbInsertListener() {
                @Override
                public void onAdShow() {

                    count = 0;
                    Random rand = new Random();
                    spinsBeforeAd = rand.nextInt(3) + 2;
                    SecurePreferences.getInstance().edit().putInt(PrefKeys.tutntableNumberKey, spinsBeforeAd).apply();
                    SecurePreferences.getInstance().edit().putInt(PrefKeys.tutntableNumber2Key, count).apply();
                }

                @Override
                public void onAdError(int i, String s, int i1) {

                }

                @Override
                public void onAdDismiss() {

                }

                @Override
                public void onAdCache() {
                    insertAd.showInsert();
                }
            });
        }
    }

    /**
     * Asks the server for the won option and matches its optionId against turntableResponse's
     * options; the position of the match is the index passed to luckPan.rotateTo. For example, a
     * winning id equal to the third option's id gives rotateTo(2). If no option matches, rotateTo
     * is not called and no animation end follows.
     */
    private void drawPrize() {

        ApiCalls.fetchTurntableResult(new ResponseCallback<TurntableResultResponse>() {
            @Override
            public void onSuccess(TurntableResultResponse response, String message) {
                // Stored before rotating so that onAnimationEnd can read it.
                resultResponse = response;
                for (TurntableResponse.OptionsDTO item : turntableResponse.getOptions()) {
                    if (item.getOptionId().equals(response.getOptionId())) {
                        int index = turntableResponse.getOptions().indexOf(item);
                        luckPan.rotateTo(index);
                        break;
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                // No spin: the ticket comes back, and close and start return as onAnimationEnd
                // gives them. The server's refusal is already shown; a lost connection is not.
                turntableResponse.setLotteryNumber(turntableResponse.getLotteryNumber() + 1);
                tvCoupon.setText("剩" + turntableResponse.getLotteryNumber() + "张");
                ivClose.setVisibility(View.VISIBLE);
                ivStart.setEnabled(true);
                SubscriberFactory.showLostConnection(code);
            }
        });

    }

    /**
     * Fills the auto-scrolling list from the turntable info request. An empty list or a failed
     * request leaves it without an adapter and not scrolling.
     */
    private void loadAutoPollList() {
        ApiCalls.fetchTurntableInfo(new ResponseCallback<List<TurntableInfoResponse>>() {
            @Override
            public void onSuccess(List<TurntableInfoResponse> response, String message) {
                if (!response.isEmpty()) {
                    // The layout manager and adapter are set before startScroll so that the view
                    // has items to scroll.
                    autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                    AutoPollAdapter autoPollAdapter = new AutoPollAdapter(context, response);
                    autoPollRecyclerView.setAdapter(autoPollAdapter);
                    autoPollRecyclerView.startScroll();
                }
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * Replaces turntableResponse, including its options, with the server copy and updates the
     * ticket label. The wheel images set in initView are not redrawn, and a failed request keeps
     * the local values.
     */
    private void refreshLotteryCount() {
        ApiCalls.fetchTurntable(new ResponseCallback<TurntableResponse>() {
            @Override
            public void onSuccess(TurntableResponse response, String message) {
                turntableResponse = response;
                tvCoupon.setText("剩" + turntableResponse.getLotteryNumber() + "张");
            }

            @Override
            public void failed(String code, String message) {

            }
        });

    }
}
