/*
 * Collects a name, an account, a phone number and an SMS code, and submits them through
 * UserManager.saveAlipay to bind the account. Tapping tv_code sends a code request for the phone.
 * On success it starts a 120-second MyCount that keeps the phone field and the code button locked
 * until it runs out. The bind button checks all four fields before calling the server, and the
 * screen closes only when the server reports success. onDestroy cancels any running timer.
 */
package com.ixterex.gyong.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.enums.CodeEnum;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

/**
 * Form for binding an Alipay account: name, account, phone, and an SMS code requested for that
 * phone; the server binds the account and the screen closes.
 */
public class BindZfbActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_bind)
    Button btBind;
    /**
     * Countdown started after a code request succeeds; it stays null until then, which is why
     * onDestroy checks it before cancelling.
     */
    private CountDownTimer myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected void initUI() {
        // Assigns the same fields that ButterKnife.bind sets in onCreate, looked up by the same
        // layout ids.
        etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);
        etPhone = findViewById(R.id.et_phone);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        btBind = findViewById(R.id.bt_bind);
        setBaseTopTitle(false, 0, R.string.bind_zfb, 0, 0);
    }

    @Override
    protected void initViewListenner() {
        tvCode.setOnClickListener(this);
        btBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.tv_code:
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                // Locks the phone field and the code button while the request is in flight, so the
                // number cannot change under it and no second request is sent. Failure unlocks
                // both; success leaves them locked until MyCount finishes.
                etPhone.setEnabled(false);
                tvCode.setEnabled(false);

                showLoadingDialog();
                getCode(phone);
                break;
            case R.id.bt_bind:
                bindAlipay();
                break;
        }
    }

    private void getCode(String phone) {

        UserManager.code(phone, CodeEnum.SavaAlipay.getType(), new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                dismissLoadingDialog();
                ToastUtils.show(message);
                // Counts 120 s in 1 s steps, since 2 * 60 * 1000 = 120000 ms. onTick then shows
                // the whole seconds left, e.g. 119999 ms shows as 119s.
                myCount = new BindZfbActivity.MyCount(2 * 60 * 1000, 1000).start();

            }

            @Override
            public void failed(String resCode, String message) {
                dismissLoadingDialog();
                etPhone.setEnabled(true);
                tvCode.setEnabled(true);
            }
        });
    }

    /**
     * Checks name, account, phone and code in that order. The first empty one shows its own prompt
     * and stops, so only one message appears per tap.
     */
    private void bindAlipay() {
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        ToolUtils.hideKeyboard(this);
        showLoadingDialog();
        UserManager.saveAlipay(name, account, phone, code, new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                dismissLoadingDialog();
                ToastUtils.show(message);
                finish();
            }

            @Override
            public void failed(String resCode, String message) {
                // On failure only the dialog closes; the entered fields stay so the user can try
                // again.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its onTick and onFinish stop touching this screen's views after
        // it is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
    }

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45600 ms left shows as 45s.
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Re-enables what the code tap disabled and restores the label, so another code can be
            // requested.
            etPhone.setEnabled(true);
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    }
}
