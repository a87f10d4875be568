/*
 * Offers a coupon or turntable claim that is either direct or gated behind a rewarded video, as
 * chosen by isValue. The confirm button is disabled while a claim runs. In video mode it first
 * checks a cooldown stored under EventKey.INSPIRE_TIME, then tries the rewarded ads in list order.
 * A successful view records the time and claims through UserManager.addTurnTable, which posts
 * EventKey.COUPON. Call getNumber after construction to show the remaining count and, in video
 * mode, start the cancel countdown and load a feed ad.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.ad.AdUtils;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.constants.EventKey;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.SubscriberFactory;

public class DialogCoupon extends Dialog {
    @BindView(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.tv_task_cancel)
    TextView tvTaskCancel;
    @BindView(R.id.fl_task_ad)
    FrameLayout flTaskAd;

    private Activity context;
    private MyCount myCount;
    /**
     * The first list feeds the in-dialog feed ad and the second the rewarded videos, and either
     * may be null or empty.
     */
    private List<AdResponse> couponAdResponse, inpirtAdReponose;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.fl_turntable_ad)
    FrameLayout flTurntableAd;
    /**
     * This is unboxed in the if checks, so it must be non-null.
     */
    private Boolean isValue;

    public DialogCoupon(Activity context, Boolean isValue, List<AdResponse> couponAdResponse, List<AdResponse> inpirtAdReponose) {
        super(context, R.style.mydialog);
        this.context = context;
        this.isValue = isValue;
        this.couponAdResponse = couponAdResponse;
        this.inpirtAdReponose = inpirtAdReponose;
        initalize();
    }


    /**
     * Inflates and binds the layout, sizes the window, wires both buttons and sets the confirm
     * label for the chosen mode.
     */
    private void initalize() {
        View delete_view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);

        Window dialogWindow = getWindow();
        // Zeroing the decor padding makes lp.width the real content width: the screen width minus
        // 60dp of total margin.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ToolUtils.getScreenWidth(false) - ToolUtils.dip2px(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        setContentView(delete_view);
        // This must follow setContentView. The click listeners and label code below use the bound
        // fields, which stay null until then.
        ButterKnife.bind(this, delete_view);
        setCanceledOnTouchOutside(false);

        tvTaskCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling blocks double claims. Each branch below re-enables the button once its
                // attempt ends.
                llSure.setEnabled(false);
                if (isValue) {
                    // An empty value means no rewarded video was recorded yet, so no cooldown
                    // applies.
                    String string = SecurePreferences.getInstance().getString(EventKey.INSPIRE_TIME, "");

                    if (!TextUtils.isEmpty(string)) {
                        String nowDate = ToolUtils.getNowDate();
                        // Both strings are parsed as longs, so non-numeric text throws
                        // NumberFormatException. With stored 1000 and now 1012, cut is 12, which
                        // is below 30, so the toast asks for 18 more.
                        long cut = Long.valueOf(nowDate) - Long.valueOf(string);

                        if (cut < Constants.INSPIRE_TIME) {
                            llSure.setEnabled(true);
                            ToastUtils.commonShow("看视频较频繁，请在" + (Constants.INSPIRE_TIME - cut) + "秒后观看");
                            return;
                        }
                    }

                    // Ads are tried from index 0, and showInpireAd falls through to later entries
                    // on failure.
                    if (inpirtAdReponose != null && inpirtAdReponose.size() > 0) {
                        showInpireAd(inpirtAdReponose, 0);
                    } else {
                        llSure.setEnabled(true);
                        ToastUtils.commonShow("网络异常，请稍后再试");
                    }
                } else {
                    // The direct claim does not wait for the request: the dialog closes at once,
                    // and the server toast and COUPON event arrive later.
                    getDrawData();
                    llSure.setEnabled(true);
                    dismiss();
                }

            }
        });

        if (isValue) {
            ivCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("看视频领取");
        } else {
            ivCoupon.setVisibility(View.GONE);
            tvCoupon.setText("领取");

        }
    }

    /**
     * Fills in the remaining-count text. The cancel countdown and feed ad start only in video mode
     * with a non-empty coupon ad list. Otherwise the cancel text stays enabled from the start.
     * flTaskAd stays hidden until an ad loads.
     */
    public void getNumber(String couponNumber) {
        tvCouponNumber.setText("每日凌晨00:00重置次数（剩余" + couponNumber + "次）");

        if (couponAdResponse != null && couponAdResponse.size() > 0) {
            if (isValue) {
                tvTaskCancel.setEnabled(false);
                flTaskAd.setVisibility(View.GONE);
                myCount = new MyCount(Constants.AD_CANCLE, 1000);
                myCount.start();
                showAd(couponAdResponse, 0);
            }
        }
    }

    /**
     * Shows rewarded ads one by one from position. Each failure tries the next index. After the
     * last failure it shows a toast and re-enables confirm.
     */
    private void showInpireAd(List<AdResponse> adResponses, int position) {
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(position));
        AdUtils.inspireVideo(context, reAdResponse, new AdViewClickLinstener() {

            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {
                if (adResponses.size() > position + 1) {
                    showInpireAd(adResponses, position + 1);
                } else {
                    ToastUtils.show("查看广告太频繁，一会儿再试");
                    llSure.setEnabled(true);
                }
            }

            @Override
            public void adClick(ReAdResponse adResponse) {

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            // Closing dismisses the dialog. The claim itself is made only in adSuccess.
            @Override
            public void adClose(ReAdResponse adResponse) {
                llSure.setEnabled(true);
                dismiss();
            }

            @Override
            public void adSuccess(View view, int index, ReAdResponse adResponse) {
                String nowDate = ToolUtils.getNowDate();
                // The time is saved before claiming, and commit writes it synchronously, so the
                // cooldown check sees it on the very next click.
                SecurePreferences.getInstance().edit().putString(EventKey.INSPIRE_TIME, nowDate).commit();

                getDrawData();
                llSure.setEnabled(true);
                dismiss();
            }
        });
    }

    /**
     * A failed request passes its code to SubscriberFactory.showLostConnection, and success shows
     * the server's message as a toast.
     */
    private void getDrawData() {
        UserManager.addTurnTable(new ResponseResultListener<String>() {
            @Override
            public void success(String returnCode, String returnMsg) {
                ToastUtils.show(returnMsg);
                // Listeners subscribed to EventKey.COUPON refresh their counts. A refusal is shown
                // by the request, a lost connection here.
                EventBus.getDefault().post(new String(EventKey.COUPON));
            }

            @Override
            public void failed(String code, String msg) {
                SubscriberFactory.showLostConnection(code);
            }
        });
    }

    /**
     * Drives the cancel text: each tick shows whole seconds left by integer division, so 3999 ms
     * shows "3s", and finishing re-enables it.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvTaskCancel.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvTaskCancel.setEnabled(true);
            tvTaskCancel.setText("不了,谢谢");
        }

    }

    /**
     * Loads a feed ad from position at screen width minus 66, moving on to the next entry after a
     * failure. Failing on the last entry does nothing more, so the ad area stays hidden.
     */
    private void showAd(List<AdResponse> adResponses, int position) {

        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(position));

        AdUtils.flowAd(context, reAdResponse, ToolUtils.getScreenWidth(true) - 66, 0, 0, new AdViewClickLinstener() {

            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {
                if (adResponses.size() > position + 1) {
                    showAd(adResponses, position + 1);
                }
            }

            @Override
            public void adClick(ReAdResponse adResponse) {

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClose(ReAdResponse adResponse) {
                flTaskAd.setVisibility(View.GONE);
            }


            @Override
            public void adSuccess(View view, int index, ReAdResponse adResponse) {
                // Index 0 puts the response's own view in flTaskAd, and any other index puts the
                // passed view in flTurntableAd.
                if (index == 0) {
                    flTaskAd.removeAllViews();
                    flTaskAd.setVisibility(View.VISIBLE);
                    flTaskAd.addView(adResponse.getView());
                } else {
                    // A View can have only one parent, and addView throws IllegalStateException on
                    // an attached view, so the view is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeAllViews();
                    }
                    flTurntableAd.removeAllViews();
                    flTurntableAd.setVisibility(View.VISIBLE);
                    flTurntableAd.addView(view);
                }

            }
        });
    }

}
