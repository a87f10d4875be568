/*
 * Runs the phone-number screen. The user asks for an SMS code, then submits phone and code, either
 * to loginWithPhone or, when launched with a nonzero "type" extra, to loginByPhone. initView reads
 * that extra and builds the countdown timer, initData wires the clicks, and onClick routes them to
 * sendSmsCode, login or the two agreement pages. A successful send disables the code control and
 * starts the shared codeTimer; the timer's onFinish enables the control again, and onDestroy
 * cancels the timer. A successful login saves the user id, token and user type, posts login
 * events, asks FinishActivityManager to finish LoginWxActivity and finishes this screen.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.utils.FinishActivityManager;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.tools.MbOther;
import com.mb.adsdk.tools.MbVolcano;

import unnamed.ApiCalls;
import unnamed.AgreementType;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

public class LoginPhoneActivity extends BaseActivity {
    public TextView tvLoginProtol;
    public Button btLogin;
    public CheckBox cbLogin;
    public EditText etPhone;
    public TextView tvLoginPrivate;
    public EditText etCode;
    public TextView tvCode;
    /**
     * 0 selects the account login; any other value from the "type" intent extra selects
     * loginByPhone and relabels the button.
     */
    public int loginType = 0;
    /**
     * Created once in initView and reused for every send, so each successful send restarts the
     * same 120 s countdown.
     */
    public CountDownTimer codeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers an activity destroyed before initView created the timer; cancelling
        // stops ticks from writing to tvCode after teardown.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.empty, 0, 0);
        // A missing extra gives 0, the plain login path.
        loginType = getIntent().getIntExtra("type", 0);
        if (loginType != 0) {
            btLogin.setText("绑定");
        }
        // 120 s countdown before a new code can be requested
        codeTimer = new CodeCountDownTimer(10 * 12 * 1000, 1000);

    }

    /**
     * Inner (non-static) class so its callbacks can reach tvCode on the enclosing activity.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 119400 ms left shows "119s".
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Enables the control that sendSmsCode disabled, so a new code can be requested only
            // after the full countdown.
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    }

    @Override
    public void initData() {
        btLogin.setOnClickListener(this);
        tvLoginProtol.setOnClickListener(this);
        tvLoginPrivate.setOnClickListener(this);
        tvCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, and dispatch is by view id; unmatched ids fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btLogin:
                login();
                break;
            case R.id.tvLoginProtol:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Service.getType()));
                break;
            case R.id.tv_login_private:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Privacy.getType()));
                break;
            case R.id.tvCode:
                sendSmsCode();
                break;
        }
    }

    /**
     * The phone must be non-empty and the agreement box ticked before any request goes out; each
     * failed check shows a toast and returns without a network call.
     */
    public final void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!cbLogin.isChecked()) {
            ToastUtils.show("请先同意协议");
            return;
        }

        showLoading();
        ApiCalls.sendCode(phone, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                // The control is disabled only after the server accepts the send, so a failed send
                // leaves it usable for a retry; it stays disabled until onFinish.
                tvCode.setEnabled(false);
                dismissLoading();
                ToastUtils.show("发送成功");
                codeTimer.start();
            }

            @Override
            public void failed(String error, String msg) {
                // Only the loading indicator is cleared; the code control stays enabled and no
                // countdown runs.
                dismissLoading();
            }
        });
    }


    /**
     * The agreement box is checked before the phone, and the typed code is sent as entered.
     * loginType, set in initView, picks which request runs.
     */
    public final void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!cbLogin.isChecked()) {
            ToastUtils.show("请先同意协议");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        showLoading();

        // loginWithPhone returns a LoginResponse with session data; the else branch calls
        // loginByPhone, which returns a MineResponse.
        if (loginType == 0) {
            ApiCalls.loginWithPhone(phone, code, new ResponseCallback<LoginResponse>() {

                @Override
                public void onSuccess(LoginResponse response, String msg) {

                    dismissLoading();

                    // The user id from the response goes to MbOther, and the phone number to
                    // MbVolcano, before anything is stored.
                    MbOther.MbRegister(LoginPhoneActivity.this, response.getUserInfo().getId());
                    MbVolcano.getInstance().LoginDevice(LoginPhoneActivity.this, AntiLoginEnum.Mobile.getCode(),phone,null);

                    // Each value gets its own edit and apply; id, token and user type are stored
                    // under these PrefKeys.
                    SecurePreferences.getInstance().edit().putString(PrefKeys.userIdKey, response.getUserInfo().getId()).apply();
                    SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, response.getToken()).apply();
                    SecurePreferences.getInstance().edit().putInt(PrefKeys.spfKeyUserType, response.getUserType()).apply();

                    // Four String events are posted in this order. String subscribers such as
                    // LoginWxActivity.jumpLogin receive every one and must filter by value.
                    EventBus.getDefault().post(EventKeys.USER_INFO_CHANGED);
                    EventBus.getDefault().post(EventKeys.LOGIN_SUCCESS);
                    EventBus.getDefault().post(EventKeys.REFRESH_USER);
                    EventBus.getDefault().post(EventKeys.LOGIN_STATE_CHANGED);

                    // LoginWxActivity adds itself to FinishActivityManager in its initView, so it
                    // can be finished here along with this screen.
                    FinishActivityManager.getInstance().finishActivity(LoginWxActivity.class);
                    finish();

                }


                @Override
                public void failed(String error, String msg) {

                    dismissLoading();

                }
            });
        } else {
            ApiCalls.loginByPhone(phone, code, new ResponseCallback<MineResponse>() {

                @Override
                public void onSuccess(MineResponse response, String msg) {

                    dismissLoading();

                    // Unlike the account login, nothing is stored here, and USER_INFO_CHANGED is
                    // the only event posted.
                    EventBus.getDefault().post(EventKeys.USER_INFO_CHANGED);
                    finish();

                }


                @Override
                public void failed(String error, String msg) {

                    dismissLoading();

                }
            });
        }

    }
}
