/*
 * Runs the WeChat sign-in screen, with links to the two agreements and to the phone login screen.
 * Once the agreement box is ticked, tapping login sends an OAuth request through the WeChat open
 * SDK. When a WX_AUTH_RESULT String event later arrives on the EventBus, autoLoginWechat exchanges
 * the stored auth code for a session. The activity registers on the bus in initView and
 * unregisters in onDestroy, and it adds itself to FinishActivityManager so LoginPhoneActivity can
 * finish it after a phone login.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.FinishActivityManager;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.tools.MbOther;
import com.mb.adsdk.tools.MbVolcano;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiCalls;
import unnamed.AgreementType;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import org.greenrobot.eventbus.Subscribe;

public class LoginWxActivity extends BaseActivity {
    public TextView tvLoginProtol;
    public TextView tvLoginPrivate;
    public Button btLogin;
    public CheckBox cbLogin;
    public TextView tvLoginSms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_wx;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.empty, 0, 0);

        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FinishActivityManager.getInstance().addActivity(this);



    }

    @Override
    public void initData() {
        btLogin.setOnClickListener(this);
        tvLoginProtol.setOnClickListener(this);
        tvLoginPrivate.setOnClickListener(this);
        tvLoginSms.setOnClickListener(this);
    }

    // WeChat auth finished; the auth code is read from the preferences
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpLogin(String event) {

        // Every String posted on the bus reaches this subscriber, including the four events
        // autoLoginWechat itself posts on success, so any value other than WX_AUTH_RESULT is
        // ignored.
        if (event.equals(EventKeys.WX_AUTH_RESULT)) {

            autoLoginWechat();

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_sms:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.btLogin:
                // The agreement check comes first. isFastDoubleClick then drops repeated taps on
                // this id, and the SDK request goes out only when WeChat is installed.
                if (!cbLogin.isChecked()) {
                    ToastUtils.show("请先同意协议");

                    return;
                }
                if (ButtonUtils.isFastDoubleClick(R.id.btLogin)) return;
                if (ToolUtils.isWeChatInstalled(this)) {
                    // The indicator stays up across the hand-off to WeChat; the callbacks in
                    // autoLoginWechat dismiss it.
                    showLoading();
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo is the requested scope; state is a fixed value carried with
                    // the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "login_phone";
                    MyApplication.wxApi.sendReq(req);
                } else {
                    ToastUtils.show("您未安装微信");
                }


                break;
            case R.id.tvLoginProtol:

                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Service.getType()));

                break;
            case R.id.tv_login_private:

                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Privacy.getType()));

                break;
        }
    }


    /**
     * Sends the auth code stored under weixinCodeKey to loginWithCode. A failure only dismisses
     * the loading indicator and leaves the screen open.
     */
    private void autoLoginWechat() {

        showLoading();
        ApiCalls.loginWithCode(SecurePreferences.getInstance().getString(PrefKeys.weixinCodeKey, ""), new ResponseCallback<LoginResponse>() {
            @Override
            public void failed(String error, String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(LoginResponse response, String msg) {

                // The user id goes to MbOther, and the WeChat openid to MbVolcano, before the
                // session values are saved.
                MbOther.MbRegister(LoginWxActivity.this, response.getUserInfo().getId());
                MbVolcano.getInstance().LoginDevice(LoginWxActivity.this, AntiLoginEnum.Wechat.getCode(),response.getUserInfo().getWeixinOpenid(),null);

                dismissLoading();
                // These are the same three preference writes and four events as the phone login,
                // so other screens react the same way.
                SecurePreferences.getInstance().edit().putString(PrefKeys.userIdKey, response.getUserInfo().getId()).apply();
                SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, response.getToken()).apply();
                SecurePreferences.getInstance().edit().putInt(PrefKeys.spfKeyUserType, response.getUserType()).apply();
                EventBus.getDefault().post(EventKeys.USER_INFO_CHANGED);
                EventBus.getDefault().post(EventKeys.LOGIN_SUCCESS);
                EventBus.getDefault().post(EventKeys.REFRESH_USER);
                EventBus.getDefault().post(EventKeys.LOGIN_STATE_CHANGED);

                finish();

            }
        });
    }
}
