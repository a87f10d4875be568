/*
 * Lets the user pick a cash-out amount from a server list and send it to WeChat or Alipay.
 * initView loads the balance through refreshBalance and the option list through
 * loadWithdrawConfig. The button checks that both have loaded and that the balance covers the
 * chosen amount. If the chosen channel has no openid yet, it starts WeChat or Alipay authorization
 * and stops there. Alipay results come back through payHandler, and a REFRESH_USER event logs in
 * with the stored WeChat code; both paths reload the user and call withdraw directly, sharing
 * selectedIndex, payType and the two openid fields.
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
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.WithDrawAdapter;
import com.ixterex.gyong.dialog.DialogWithdrawQuery;
import com.ixterex.gyong.networds.responses.AlipayResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.networds.responses.WithDrawResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.OrderInfoUtil2_0;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.SpaceItemDecoration;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.tools.MbVolcano;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlipayResult;
import unnamed.ApiCalls;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IngotClickListener;
import unnamed.WithdrawType;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

/**
 * 提现
 */

public class WithDrawActivity extends BaseActivity {

    /**
     * Latest user data from refreshBalance; null until the first response arrives, and the
     * withdraw button does nothing while it is null.
     */
    public MineResponse mineResponse;
    /**
     * Last option list response; also null-checked before a withdrawal.
     */
    public WithDrawResponse withdrawResponse;

    public LinearLayout llBaseTop;
    public RecyclerView recyclerWithdraw;
    public TextView tvWithdrawMoney;
    public TextView tvWithdrawTip;
    public RelativeLayout rlWithdrawWx;
    public RelativeLayout rlWithdrawZfb;
    public ImageView ivWithdrawWx;
    public ImageView ivWithdrawZfb;
    public TextView tvMoney;
    public AppCompatButton btWithdraw;

    /**
     * Options shown in the grid; the same list object is given to the adapter and refilled in
     * place by loadWithdrawConfig.
     */
    public final List<WithDrawResponse.WithdrawListDTO> withdrawList = new ArrayList<>();
    /**
     * Index into withdrawList of the chosen option; reset to 0 whenever the list is reloaded or a
     * withdrawal succeeds.
     */
    public int selectedIndex = 0;

    /**
     * Empty means that channel has no openid yet; any user response with a non-empty value fills
     * it, and nothing here clears it.
     */
    public String wxOpenid = "";
    public String aliOpenid = "";

    /**
     * Chosen channel, WeChat by default; code only compares it against the ZFB type, so any other
     * value is treated as WeChat.
     */
    public int payType = WithdrawType.WX.getType();

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initListener() {
        rlWithdrawWx.setOnClickListener(this);
        rlWithdrawZfb.setOnClickListener(this);
        btWithdraw.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so refreshUser receives events only while
        // the activity lives.
        EventBus.getDefault().register(this);
        setupTitleBar(true, 0, R.string.title_withdraw, R.string.title_withdraw_record, 0);

        llBaseTop.setBackgroundColor(getResources().getColor(R.color.color_ff6a46));
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        rightTextView.setTextColor(getResources().getColor(R.color.white));

        // setCompoundDrawables needs explicit bounds, so they are set to the icon's minimum size
        // before it is placed left of the right title text.
        Drawable bIcon = getResources().getDrawable(R.mipmap.withdraw_record);
        bIcon.setBounds(0, 0, bIcon.getMinimumWidth(), bIcon.getMinimumHeight());
        rightTextView.setCompoundDrawables(bIcon, null, null, null);


        // Three-column grid with 13dp spacing; the adapter receives the shared withdrawList and
        // the current selection.
        recyclerWithdraw.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerWithdraw.addItemDecoration(new SpaceItemDecoration(3, ToolUtils.dp2px(13.0f), false));
        recyclerWithdraw.setAdapter(adapter = new WithDrawAdapter(this, withdrawList, selectedIndex, itemClickListener));

        // Balance and option list load in parallel; loadWithdrawConfig shows the loading
        // indicator, and either response dismisses it.
        refreshBalance();

        loadWithdrawConfig();

        updatePayTypeView(payType);


    }

    /**
     * Created in initView; used by the list callbacks to redraw the selection.
     */
    public WithDrawAdapter adapter;

    @Subscribe
    public void refreshUser(String event) {
        // Only the REFRESH_USER string triggers a reload; other string events are ignored.
        if (event.equals(EventKeys.REFRESH_USER)) {
            loadUserInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;

            case R.id.rl_withdraw_wx:
                payType = WithdrawType.WX.getType();
                updatePayTypeView(payType);
                break;
            case R.id.rl_withdraw_zfb:
                payType = WithdrawType.ZFB.getType();
                updatePayTypeView(payType);
                break;

            case R.id.bt_withdraw:
                // Repeated taps within the utility's time window are dropped.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                // Until both the balance and the options have loaded there is nothing to compare,
                // so the tap is ignored.
                if (mineResponse == null || withdrawResponse == null) {
                    return;
                }

                WithDrawResponse.WithdrawListDTO dto = withdrawList.get(selectedIndex);
                // Example: a balance of 0.5 against a 1-yuan option shows the insufficient-balance
                // toast and stops.
                if (mineResponse.getUserTotal().getBalance() < dto.getAmount()) {
                    ToastUtils.show("余额不足");
                    return;
                }

                if (payType == WithdrawType.ZFB.getType()) {

                    // Without an Alipay openid, signing data is fetched and authorization starts;
                    // the withdrawal resumes later from loadUserInfoByOpenId, so this tap returns.
                    if (TextUtils.isEmpty(aliOpenid)) {

                        ApiCalls.fetchAlipayInfo(new ResponseCallback<AlipayResponse>() {
                            @Override
                            public void onSuccess(AlipayResponse t, String msg) {
                                authAlipay(t);
                            }

                            @Override
                            public void failed(String code, String msg) {

                            }
                        });
                        return;
                    }


                } else {
                    // Without a WeChat openid, an auth request with state bind is sent if WeChat
                    // is installed; either way no withdrawal is sent on this tap.
                    if (TextUtils.isEmpty(wxOpenid)) {
                        if (ToolUtils.isWeChatInstalled(this)) {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "bind";
                            MyApplication.wxApi.sendReq(req);

                        } else {

                            ToastUtils.show("您未安装微信");
                        }
                        return;
                    }

                }


                // Reached only when the chosen channel already has an openid.
                withdraw();


                break;

            default:
                break;

        }

    }


    /**
     * Converts the chosen amount to hundredths, picks the AntiLoginEnum channel and openid from
     * payType, and calls MbVolcano's device check; its result callback then submits the option id
     * and payType.
     */
    public void withdraw() {
        WithDrawResponse.WithdrawListDTO dto = withdrawList.get(selectedIndex);

        // Going through String.valueOf keeps the decimal text, so 0.3 becomes exactly 30 after
        // multiplying by 100; rounding up to 0 places turns 0.305 into 31.
        BigDecimal money = new BigDecimal(String.valueOf(dto.getAmount()));
        money = money.multiply(new BigDecimal(100));
        String amount = money.setScale(0, RoundingMode.UP).toString();


        AntiLoginEnum antiType = AntiLoginEnum.Wechat;
        if (payType == WithdrawType.ZFB.getType()) {
            antiType = AntiLoginEnum.Alipay;
        }

        String openId;
        if (payType == WithdrawType.ZFB.getType()) {
            openId = aliOpenid;
        } else {
            openId = wxOpenid;
        }


        MbVolcano.getInstance().withdrawDevice(this, antiType.getCode(), openId, amount, new MbWatchManListener() {
            @Override
            public void result(Boolean isBingo) {

                showLoading();

                // The option is read again when the callback runs, so it reflects selectedIndex at
                // that moment.
                WithDrawResponse.WithdrawListDTO dto = withdrawList.get(selectedIndex);
                ApiCalls.submitOptionVote(String.valueOf(dto.getOptionId()), payType, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String t, String msg) {
                        // On success the selection resets, and both the list and the balance
                        // reload; the dialog shows the server's message.
                        selectedIndex = 0;
                        loadWithdrawConfig();
                        refreshBalance();

                        new DialogWithdrawQuery(WithDrawActivity.this,msg).show();


                    }

                    @Override
                    public void failed(String code, String msg) {
                        // The balance is reloaded on failure as well.
                        refreshBalance();
                        dismissLoading();
                    }
                });

            }
        });


    }

    /**
     * Logs in with the stored WeChat code, keeps any returned openids, refreshes the balance and
     * calls withdraw, so arriving here continues a pending withdrawal.
     */
    public final void loadUserInfo() {

        String code = SecurePreferences.getInstance().getString(PrefKeys.weixinCodeKey, "");

        ApiCalls.loginAndFetchMine(code, new ResponseCallback<MineResponse>() {

            @Override
            public void onSuccess(MineResponse t, String msg) {
                // Only non-empty openids overwrite the fields, so an empty value in the response
                // keeps the earlier one.
                if (!TextUtils.isEmpty(t.getWeixinOpenid())) {
                    wxOpenid = t.getWeixinOpenid();
                }
                if (!TextUtils.isEmpty(t.getAliOpenid())) {
                    aliOpenid = t.getAliOpenid();
                }

                refreshBalance();

                // withdraw is called without waiting for refreshBalance and without the balance
                // check done in onClick.
                withdraw();

            }

            @Override
            public void failed(String code, String msg) {
                dismissLoading();
            }
        });

    }

    /**
     * Replaces the option list and moves the selection to the first entry; the amount label then
     * shows that entry.
     */
    public final void loadWithdrawConfig() {
        showLoading();

        ApiCalls.fetchWithdrawInfo(new ResponseCallback<WithDrawResponse>() {
            @Override
            public void onSuccess(WithDrawResponse t, String msg) {
                dismissLoading();
                withdrawResponse = t;

                selectedIndex = 0;
                withdrawList.clear();
                // Requires the server list to hold at least one option, since entry 0 is read
                // below.
                withdrawList.addAll(t.getWithdrawConfList());
                adapter.updateData(withdrawList, selectedIndex);

                tvWithdrawTip.setText(t.getWithdrawDesc());
                tvMoney.setText(withdrawList.get(selectedIndex).getAmount() + "元");
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoading();
            }
        });

    }

    /**
     * Reloads user data, shows the balance with the 元 suffix and picks up any openids; on failure
     * the old values stay.
     */
    public void refreshBalance() {
        ApiCalls.fetchMineInfo(new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse t, String msg) {
                dismissLoading();
                mineResponse = t;
                tvWithdrawMoney.setText(t.getUserTotal().getBalance() + "元");


                if (!TextUtils.isEmpty(t.getWeixinOpenid())) {
                    wxOpenid = t.getWeixinOpenid();
                }
                if (!TextUtils.isEmpty(t.getAliOpenid())) {
                    aliOpenid = t.getAliOpenid();
                }

            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }


    /**
     * Moves the selection to the tapped grid item, redraws the adapter and shows that item's
     * amount.
     */
    public IngotClickListener itemClickListener = new IngotClickListener() {
        @Override
        public void onItemClick(int position, Object obj) {
            selectedIndex = position;
            adapter.updateData(withdrawList, position);

            tvMoney.setText(withdrawList.get(selectedIndex).getAmount() + "元");

        }
    };


    /**
     * Built with the default constructor while the activity is created on the main thread, so
     * messages sent from the Alipay auth thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public final Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    @SuppressWarnings("unchecked") AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj, true);

                    // Only these exact status and code strings lead on; any other outcome ends
                    // without feedback.
                    if (TextUtils.equals(alipayResult.getResultStatus(), "9000") && TextUtils.equals(alipayResult.getResultCode(),
                            "200")) {

                        SystemOutClass.syso("支付回调", alipayResult.getResultCode());


                        // The openid from the auth result is used to log in, which then continues
                        // the withdrawal.
                        loadUserInfoByOpenId(alipayResult.getOpenId());


                    }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * Same flow as loadUserInfo, but logs in by openid instead of the stored WeChat code.
     */
    public final void loadUserInfoByOpenId(String openId) {
        ApiCalls.loginByOpenId(openId, new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse t, String msg) {
                if (!TextUtils.isEmpty(t.getWeixinOpenid())) {
                    wxOpenid = t.getWeixinOpenid();
                }
                if (!TextUtils.isEmpty(t.getAliOpenid())) {
                    aliOpenid = t.getAliOpenid();
                }

                refreshBalance();

                withdraw();
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoading();
            }
        });

    }


    /**
     * Marks exactly one channel row as selected and shows only that row's icon; any type other
     * than ZFB selects WeChat.
     */
    public final void updatePayTypeView(int type) {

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
     * Builds the auth string from the server's ids, appends the server-supplied signature, and
     * runs authV2 on a new thread because that call blocks; the result map goes to payHandler as
     * message 2.
     */
    public void authAlipay(AlipayResponse data) {
        // 订单信息
        Map<String, String> params = OrderInfoUtil2_0.buildAuthInfoMap(data.getPid(), data.getApp_id(), data.getTarget_id(), true);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = data.getSign();
        final String orderInfo = orderParam + "&" + sign;


        Runnable authRunnable = () -> {
            AuthTask authTask = new AuthTask(WithDrawActivity.this);
            Map<String, String> result = authTask.authV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();


    }


}
