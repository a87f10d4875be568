/*
 * Runs the ingot withdrawal screen. It loads the user's ingot balance and the server's withdrawal
 * tiers, shows the tiers in a three-column grid, and lets the user pick a tier and a WeChat or
 * Alipay payout. A withdraw tap checks the balance, whether the tier is available and the tier
 * order. It then makes sure the chosen channel has an account id, binding WeChat with an auth
 * request or Alipay with an AuthTask whose result comes back on resultHandler. With an id known,
 * withdraw() runs a device check and then submits at once or after a type 2 rewarded video.
 * selectPiggyBank, withdraw_type, the two ids and the two cached responses are shared by all of
 * these callbacks.
 */
package com.ixterex.gyong.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AuthTask;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.IngotAdapter;
import com.ixterex.gyong.dialog.DialogWithdrawIngot;
import com.ixterex.gyong.dialog.DialogWithdrawQuery;
import com.ixterex.gyong.networds.responses.AlipayResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.networds.responses.PiggyBankResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.OrderInfoUtil2_0;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.SpaceItemDecoration;
import com.ixterex.gyong.R;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.tools.MbInspire;
import com.mb.adsdk.tools.MbVolcano;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.ApiCalls;
import unnamed.AlipayResult;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IngotClickListener;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.WithdrawType;

/**
 * 元宝提现页面
 */
public class IngotActivity extends BaseActivity {

    public LinearLayout llBaseTop;
    public RecyclerView recyclerWithdraw;
    public TextView tvWithdrawMoney;
    public TextView tvWithdrawTip;
    public RelativeLayout rlWithdrawWx;
    public RelativeLayout rlWithdrawZfb;
    public ImageView ivWithdrawWx;
    public ImageView ivWithdrawZfb;
    public AppCompatButton btWithdraw;
    public TextView tvIngotRate;
    public TextView tvWithdraw;
    public LinearLayout llSure;

    /**
     * Tier list shared with the adapter. loadPiggyBank refills this same instance, and
     * selectPiggyBank indexes into it, so each get(selectPiggyBank) assumes the tiers have loaded
     * and the index is in range.
     */
    public final List<PiggyBankResponse.PiggyBankListDTO> piggyBankList = new ArrayList<>();
    public IngotAdapter adapter;
    /**
     * Index of the chosen tier. It is kept across reloads and set back to 0 only after a
     * successful submit.
     */
    public int selectPiggyBank = 0;

    /**
     * Current rewarded-video loader. Each startInspire call replaces it, and its own callbacks
     * read it back to show and destroy the video.
     */
    public MbInspire inspire;

    /**
     * Payout account ids. An empty string means the channel is not bound yet, and a withdraw tap
     * then goes into the binding flow. They are only overwritten with non-empty values from a
     * MineResponse.
     */
    public String openId = "";
    public String aliOpenId = "";

    /**
     * Chosen payout channel, WeChat by default. withdraw() uses it to pick both the SDK account
     * code and the id to send, and submitWithdraw sends it to the server.
     */
    public int withdraw_type = WithdrawType.WX.getType();

    /**
     * Both are null until their first successful load. The withdraw and earn taps return early
     * while a response they need is still null.
     */
    public PiggyBankResponse piggyBankResponse;
    public MineResponse mineResponse;

    @Override
    public void initData() {
        rlWithdrawWx.setOnClickListener(this);
        rlWithdrawZfb.setOnClickListener(this);
        btWithdraw.setOnClickListener(this);
        llSure.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ingot;
    }

    @Override
    public void initView() {
        // Registered here for refreshUser, the WeChat bind reply; onDestroy unregisters.
        EventBus.getDefault().register(this);

        setupTitleBar(true, 0, R.string.title_ingot_withdraw, R.string.title_withdraw_record, 0);
        llBaseTop.setBackgroundColor(getResources().getColor(R.color.color_ffb300));
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        rightTextView.setTextColor(getResources().getColor(R.color.white));

        Drawable drawable = getResources().getDrawable(R.mipmap.withdraw_record);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(drawable, null, null, null);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerWithdraw.setLayoutManager(layoutManager);
        recyclerWithdraw.addItemDecoration(new SpaceItemDecoration(3, ToolUtils.dp2px(13.0F), false));

        // Built over the still-empty list. Rows appear once loadPiggyBank fills the list and calls
        // update.
        adapter = new IngotAdapter(this, piggyBankList, selectPiggyBank, adapterListener);

        recyclerWithdraw.setAdapter(adapter);

        // Both requests run at once. loadPiggyBank shows the loading view, and a success from
        // either call dismisses it.
        loadMineInfo();
        loadPiggyBank();

        // Paints the WeChat row as selected, to match the default withdraw_type.
        updateWithdrawType(withdraw_type);
    }

    public IngotClickListener<PiggyBankResponse.PiggyBankListDTO> adapterListener = new IngotClickListener<PiggyBankResponse.PiggyBankListDTO>() {
        @Override
        public void onItemClick(int position, PiggyBankResponse.PiggyBankListDTO piggyBankListDTO) {

            // When the tiers are for today (isToday 1), a tier whose txNumber is 0 cannot be
            // chosen, so the tap is ignored and the old selection stays.
            if (piggyBankResponse.getPiggyBankExt().getIsToday() == 1 && piggyBankListDTO.getTxNumber() == 0) {
                return;
            }

            selectPiggyBank = position;
            // The adapter needs both the index and isToday to redraw the selection.
            adapter.update(piggyBankList, selectPiggyBank, piggyBankResponse.getPiggyBankExt().getIsToday());
        }
    };

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_withdraw_wx:

                withdraw_type = WithdrawType.WX.getType();
                updateWithdrawType(withdraw_type);
                break;
            case R.id.rl_withdraw_zfb:
                withdraw_type = WithdrawType.ZFB.getType();
                updateWithdrawType(withdraw_type);
                break;
            // llSure starts a type 1 rewarded video, which earns ingots. startInspire reads
            // piggyBankResponse, so until the tiers have arrived the tap is ignored.
            case R.id.ll_sure:
                if (piggyBankResponse == null) {
                    return;
                }
                startInspire(1);
                break;
            case R.id.bt_withdraw:// 立即提现

                // Ignores a tap that ButtonUtils flags as a fast repeat of this button.
                if (ButtonUtils.isFastDoubleClick(R.id.bt_withdraw)) {
                    return;
                }

                // The balance check needs mineResponse and the tier checks need piggyBankResponse,
                // so nothing happens until both loads have succeeded.
                if (piggyBankResponse == null || mineResponse == null) {
                    return;
                }

                PiggyBankResponse.PiggyBankListDTO piggyBank = piggyBankList.get(selectPiggyBank);
                // Not enough ingots. For example, with a balance of 500 and a tier target of 1000
                // the dialog appears, and its confirm button starts a type 1 video to earn more
                // instead of withdrawing.
                if (mineResponse.getUserTotal().getIngot() < piggyBank.getTargetIngot()) {
                    //元宝不足
                    DialogWithdrawIngot dialogWithdrawIngot = new DialogWithdrawIngot(this);
                    dialogWithdrawIngot.setOnConfirmListener(new DialogWithdrawIngot.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startInspire(1);
                        }
                    });
                    dialogWithdrawIngot.show();
                    return;
                }

                // A tier with txNumber 0 is treated as not available for withdrawal.
                int money = piggyBankList.get(selectPiggyBank).getTxNumber();
                if (money == 0) {
                    ToastUtils.show("请选择提现金额");
                    return;
                }

                // With isGear 1 the tiers must be taken in order. Choosing index 2 while index 1
                // still has a non-zero txNumber shows a toast and stops, while index 0 always
                // passes this check.
                if (piggyBankResponse.getPiggyBankExt().getIsGear() == 1) {//是否只能按顺序提现
                    if (selectPiggyBank != 0
                            && piggyBankList.get(selectPiggyBank - 1).getTxNumber() != 0) {
                        ToastUtils.show("请先提现上一档次额度");
                        return;
                    }
                }


                // With no Alipay id yet, the server's auth parameters start the Alipay auth, which
                // reaches withdraw() through resultHandler and loadUserById. A failed fetch leaves
                // the screen as it is. With an id already known, withdraw() runs now.
                if (withdraw_type == WithdrawType.ZFB.getType()) {

                    if (TextUtils.isEmpty(aliOpenId)) {
                        ApiCalls.fetchAlipayInfo(new ResponseCallback<AlipayResponse>() {
                            @Override
                            public void onSuccess(AlipayResponse alipayResponse, String message) {
                                payWithAlipay(alipayResponse);
                            }

                            @Override
                            public void failed(String code, String message) {
                            }
                        });
                    } else {
                        withdraw();
                    }
                } else {
                    // With no WeChat id yet, an auth request with state "bind" goes to WeChat. The
                    // loading view stays up until a later callback dismisses it.
                    if (TextUtils.isEmpty(openId)) {//绑定微信
                        boolean isInstall = ToolUtils.isWeChatInstalled(this);
                        if (isInstall) {
                            showLoading();
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "bind";
                            MyApplication.wxApi.sendReq(req);
                        } else {
                            ToastUtils.show("您未安装微信");
                        }

                    } else {
                        withdraw();
                    }

                }


                break;
            // The title bar's right text opens the ingot and withdrawal records.
            case R.id.tv_right:
                intent = new Intent(this, IngotRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back_white:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus, and only REFRESH_USER triggers a
     * reload.
     */
    @Subscribe
    public void refreshUser(String msg) {
        if (msg.equals(EventKeys.REFRESH_USER)) {
            loadUserInfo();
        }
    }

    /**
     * 提层授权成功，重新拉取授权
     */
    public final void loadUserInfo() {
        // Logs in with the stored WeChat code, or with "" if none is stored. An id is copied only
        // when it is non-empty, so an empty value never clears one already known.
        ApiCalls.loginAndFetchMine(SecurePreferences.getInstance().getString(PrefKeys.weixinCodeKey, ""), new ResponseCallback<MineResponse>() {
            @Override
            public void failed(String code, String message) {
                // A failed login only hides the loading view, and no withdrawal follows.
                dismissLoading();
            }

            @Override
            public void onSuccess(MineResponse mineResponse, String message) {
                if (!TextUtils.isEmpty(mineResponse.getWeixinOpenid())) {
                    openId = mineResponse.getWeixinOpenid();
                }

                if (!TextUtils.isEmpty(mineResponse.getAliOpenid())) {
                    aliOpenId = mineResponse.getAliOpenid();
                }

                // withdraw() is called at once, before loadMineInfo returns, so it relies on the
                // ids just copied and on the tier already selected.
                loadMineInfo();
                withdraw();
            }
        });
    }

    /**
     * 拉取用户信息
     */
    public final void loadMineInfo() {
        ApiCalls.fetchMineInfo(new ResponseCallback<MineResponse>() {

            @Override
            public void onSuccess(MineResponse mineResponse, String message) {
                // This dismiss also ends a loading view started by loadPiggyBank or by a binding
                // flow.
                dismissLoading();
                IngotActivity.this.mineResponse = mineResponse;
                // The large number is the ingot count. tvWithdraw shows the server's cash value
                // for it, with ≈ before it and 元 after it.
                tvWithdrawMoney.setText(String.valueOf(mineResponse.getUserTotal().getIngot()));
                tvWithdraw.setText("≈" + mineResponse.getUserTotal().getIngotAmount() + "元");

                if (!TextUtils.isEmpty(mineResponse.getWeixinOpenid())) {
                    openId = mineResponse.getWeixinOpenid();
                }

                if (!TextUtils.isEmpty(mineResponse.getAliOpenid())) {
                    aliOpenId = mineResponse.getAliOpenid();
                }

            }

            // A failed refresh leaves the shown balance and the cached mineResponse unchanged.
            @Override
            public void failed(String code, String message) {
            }
        });
    }

    /**
     * 提层授权成功，重新拉取授权
     */
    public final void loadUserById(final String userId) {
        // Logs in with the Alipay user id from a successful auth result. It then copies the ids,
        // refreshes the balance and submits, in the same order as loadUserInfo.
        ApiCalls.loginByOpenId(userId, new ResponseCallback<MineResponse>() {
            @Override
            public void failed(String code, String message) {
                dismissLoading();
            }

            @Override
            public void onSuccess(MineResponse mineResponse, String message) {
                if (!TextUtils.isEmpty(mineResponse.getWeixinOpenid())) {
                    openId = mineResponse.getWeixinOpenid();
                }

                if (!TextUtils.isEmpty(mineResponse.getAliOpenid())) {
                    aliOpenId = mineResponse.getAliOpenid();
                }

                loadMineInfo();
                withdraw();
            }
        });

    }

    /**
     * 拉取存钱罐档位
     */
    public final void loadPiggyBank() {

        // The loading view is shown before the request, and both callbacks dismiss it.
        showLoading();

        ApiCalls.fetchPiggyBank(new ResponseCallback<PiggyBankResponse>() {
            @Override
            public void failed(String code, String message) {
                dismissLoading();
            }

            @Override
            public void onSuccess(PiggyBankResponse response, String message) {

                dismissLoading();

                piggyBankResponse = response;

                // Clearing before addAll replaces the tiers instead of appending to them, so a
                // reload after an earn or a submit does not duplicate rows.
                piggyBankList.clear();
                piggyBankList.addAll(response.getPiggyBankList());
                // Redraws with the current selection. submitWithdraw resets it to 0 before it
                // calls this reload.
                adapter.update(piggyBankList, selectPiggyBank, response.getPiggyBankExt().getIsToday());

                // Shows the rate as ingots per yuan. For example, a rate of 10000 gives
                // 1元=10000元宝.
                tvIngotRate.setText("元宝比例：1元=" + response.getPiggyBankExt().getRate() + "元宝");
                tvWithdrawTip.setText(response.getDesc());

                // When isHide is true, the watch-video earn entry is removed.
                llSure.setVisibility(response.isHide() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 提交提现
     */
    public final void withdraw() {

        // Submits the tier at selectPiggyBank through the channel in withdraw_type.
        PiggyBankResponse.PiggyBankListDTO piggyBank = piggyBankList.get(selectPiggyBank);
        // Going through String.valueOf keeps the decimal digits as printed, so an amount of 0.3
        // becomes exactly 0.3 and not a binary fraction.
        BigDecimal tierAmount = new BigDecimal(String.valueOf(piggyBank.getAmount()));

        // Converts yuan to a whole number of fen, rounding up. For example, 0.3 gives 30 and "30",
        // while 1.234 gives 123.4 and then "124".
        String amount = tierAmount.multiply(new BigDecimal(100)).setScale(0, RoundingMode.UP).toString();

        int accountType = withdraw_type == WithdrawType.ZFB.getType() ? AntiLoginEnum.Alipay.getCode() : AntiLoginEnum.Wechat.getCode();

        // The device check gets the channel's id and the amount in fen. Its callback does not read
        // state, and the next step depends only on the stored directWithdrawKey flag, false by
        // default, which picks either a direct submit or a type 2 video.
        MbVolcano.getInstance().withdrawDevice(this, accountType, withdraw_type == WithdrawType.ZFB.getType() ? aliOpenId : openId, amount, new MbWatchManListener() {
            @Override
            public void result(Boolean state) {
                if (SecurePreferences.getInstance().getBoolean(PrefKeys.directWithdrawKey, false)) {
                    //直接提交提现
                    submitWithdraw();
                } else {
                    //去看视频提现
                    startInspire(2);
                }
            }
        });
    }

    /**
     * 提现提交
     */
    public void submitWithdraw() {
        // Sends the selected tier's optionId together with the channel.
        showLoading();
        ApiCalls.submitOptionChoice(String.valueOf(piggyBankList.get(selectPiggyBank).getOptionId()), withdraw_type, new ResponseCallback<String>() {
            @Override
            public void failed(String code, String message) {
                // On failure the balance is reloaded and the selected tier is kept.
                loadMineInfo();
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, String message) {
                dismissLoading();
                // After a successful submit the selection goes back to the first tier before the
                // tiers and balance reload, and the server's message is shown in a dialog.
                selectPiggyBank = 0;
                loadPiggyBank();
                loadMineInfo();
                new DialogWithdrawQuery(IngotActivity.this, message).show();
            }
        });
    }

    /**
     * 选择的提现方式
     */
    public final void updateWithdrawType(int type) {
        // Only the Alipay type selects the Alipay row, and any other value shows the WeChat row as
        // chosen.
        if (type == WithdrawType.ZFB.getType()) {
            rlWithdrawWx.setSelected(false);
            rlWithdrawZfb.setSelected(true);
            ivWithdrawWx.setVisibility(View.GONE);
            ivWithdrawZfb.setVisibility(View.VISIBLE);
        } else {
            rlWithdrawWx.setSelected(true);
            rlWithdrawZfb.setSelected(false);
            ivWithdrawWx.setVisibility(View.VISIBLE);
            ivWithdrawZfb.setVisibility(View.GONE);
        }
    }

    /**
     * This Handler is created with no Looper argument while the activity is built on the main
     * thread, so handleMessage runs there. It carries the Alipay auth result back from the worker
     * thread in payWithAlipay.
     */
    @SuppressLint("HandlerLeak")
    public final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 2 is the auth result from payWithAlipay, with the result map in obj.
                case 2:
                    AlipayResult result = new AlipayResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(result.getResultStatus(), "9000")
                            && TextUtils.equals(result.getResultCode(), "200")) {
                        // Any other result ends the flow here, with no message and no withdrawal.
                        SystemOutClass.syso("支付回调", result.getResultCode());
                        //授权成功后，请求后台获取用户信息
                        loadUserById(result.getUserId());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝授权
     */
    public void payWithAlipay(AlipayResponse response) {

        // 完整的授权请求参数
        final String payInfo = OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildAuthInfoMap(response.getPid(),
                response.getApp_id(), response.getTarget_id(), true)) + "&" + response.getSign();
        // authV2 blocks until the auth finishes, so it runs on a new thread and posts its result
        // to resultHandler as message 2.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(IngotActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(payInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }

    /**
     * Type 1 plays a video that earns ingots. Type 2 plays one before a withdrawal and submits it
     * when the video closes or fails to load. The method reads piggyBankResponse, so the tiers
     * must be loaded first.
     */
    public final void startInspire(final int type) {
        String uid = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");

        Map<String, String> customParam = new HashMap<>();
        // The same code string goes into the params and is also passed as the placement argument
        // below.
        customParam.put("code", type == 1 ? "piggyBankEarnIngot" : "piggyBankBtn");//元宝提层,piggyBankBtn提现
        customParam.put("ingotVersion", "2");//元宝版本
        customParam.put("ingotNum", String.valueOf(piggyBankResponse.getIngot()));//元宝数量
        customParam.put("version", ToolUtils.getVersionName(false));
        customParam.put("channelId", "YOUR_CHANNEL_ID");

        // The loading view stays up until the video shows or fails.
        showLoading();

        inspire = new MbInspire(this, AdConfig.INSPIRE_AD_ID, uid, customParam,
                "", type == 1 ? "piggyBankEarnIngot" : "piggyBankBtn", new MbInspireListener() {
            //数据缓存成功
            @Override
            public void onAdCache() {
                // Plays the video as soon as it is cached.
                inspire.showInspire();
            }

            //广告加载失败
            @Override
            public void onAdError(int code, String message, int i2) {
                // A failed load for type 2 still submits the withdrawal, so a missing ad does not
                // block the payout. For type 1 it only shows a toast.
                dismissLoading();
                if (type == 2) {
                    submitWithdraw();
                } else {
                    ToastUtils.show("看视频过于频繁，休息一会儿再来");
                }
            }

            //激励视频展示
            @Override
            public void onAdShow() {
                dismissLoading();
                EventBus.getDefault().post(EventKeys.AD_SHOW);
            }

            //激励视频关闭
            @Override
            public void onAdDismiss() {
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
                inspire.isDestroy();
                // After the video closes, the type 2 flow submits the withdrawal.
                if (type == 2) {
                    submitWithdraw();
                }
            }

            //激励视频奖励
            @Override
            public void onAdReward(String adId, final int ingot) {
                // The reward is handled two seconds later on the UI thread through the view's
                // postDelayed. Only type 1 shows the toast and reloads the balance and tiers,
                // while type 2 relies on onAdDismiss.
                rlWithdrawWx.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type != 2) {
                            ToastUtils.show("获取元宝" + ingot);
                            loadMineInfo();
                            loadPiggyBank();
                        }
                    }
                }, 2000);
                // AD_DISMISS is posted here as well as in onAdDismiss, so subscribers may receive
                // it twice for one video.
                EventBus.getDefault().post(EventKeys.AD_DISMISS);
            }
        });
    }


}
