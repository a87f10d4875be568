/*
 * Verifies a phone number with an SMS code, either logging in or binding the phone depending on
 * the type extra. The screen starts its 120-second MyCount as soon as it opens, which keeps the
 * resend button disabled. A tap after the timer ends requests a new code of the matching kind and
 * restarts the same timer. When the SecurityCodeView reports full input, inputComplete sends the
 * code. On success it closes LoginActivity, posts EventKey.MINE on EventBus and finishes.
 */
package com.ixterex.gyong.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.constants.EventKey;
import com.ixterex.gyong.constants.SpfKey;
import com.ixterex.gyong.enums.CodeEnum;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.SecurityCodeView;
import com.ixterex.gyong.utils.FinishActivityManager;

import org.greenrobot.eventbus.EventBus;

public class CodeActivity extends BaseActivity implements SecurityCodeView.InputCompleteListener {

    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    SecurityCodeView etCode;
    private String phone;
    /**
     * 0 selects the login path and the Register code type; any other value selects mobile binding
     * and the BindMobile code type.
     */
    private int type = 0;
    private CountDownTimer myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_code;
    }

    @Override
    protected void initUI() {
        tvCodePhone = findViewById(R.id.tv_code_phone);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        // Read from the starting intent. phone is shown on screen and sent with every request;
        // getStringExtra gives null if the extra is absent.
        this.phone = getIntent().getStringExtra("phone");
        this.type = getIntent().getIntExtra("type", 0);
        setBaseTopTitle(false, 0, R.string.empty, 0, 0);

        // Starts counting as soon as the screen opens and disables resend, so no new code can be
        // asked for during the first 120 s.
        myCount = new MyCount(2 * 60 * 1000, 1000).start();
        tvCode.setEnabled(false);
        tvCodePhone.setText(phone);

    }

    @Override
    protected void initViewListenner() {
        etCode.setInputCompleteListener(this);
        tvCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
        }
    }

    public void getCode() {
        String codeType;
        // The code type follows type: 0 asks for a Register code and anything else a BindMobile
        // code, matching the request that inputComplete makes.
        if (type == 0) {
            codeType = CodeEnum.Register.getType();
        } else {
            codeType = CodeEnum.BindMobile.getType();
        }
        UserManager.code(phone, codeType, new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                // Calling start() on the same timer runs it again from the full 120 s. The button
                // stays disabled until its onFinish.
                tvCode.setEnabled(false);
                myCount.start();
            }

            // On failure the timer is not restarted, so the button stays enabled and the user can
            // tap again.
            @Override
            public void failed(String resCode, String message) {
            }
        });
    }

    @Override
    public void deleteContent(boolean isDelete) {
    }

    @Override
    public void inputComplete() {
        // Runs once the code view reports complete input. The entered code and the phone go to
        // login or to mobile binding, according to type.
        String code = etCode.getEditContent();
        showLoadingDialog();
        if (type == 0) {

            UserManager.login(phone, code, new ResponseResultListener<LoginResponse>() {
                @Override
                public void success(LoginResponse returnMsg, String message) {
                    dismissLoadingDialog();
                    ToolUtils.hideKeyboard(CodeActivity.this);
                    //保存userId,Token至SP
                    SecurePreferences.getInstance().edit().putString(SpfKey.USERID, returnMsg.getUserId()).commit();
                    SecurePreferences.getInstance().edit().putString(SpfKey.TOKEN, returnMsg.getAccessToken()).commit();
                    SecurePreferences.getInstance().edit().putInt(SpfKey.USERTYPE, returnMsg.getUserType()).commit();
                    // Closes LoginActivity behind this screen, posts EventKey.MINE on EventBus for
                    // its subscribers, then finishes, so neither login screen remains open.
                    FinishActivityManager.getInstance().finishActivity(LoginActivity.class);
                    EventBus.getDefault().post(new String(EventKey.MINE));
                    finish();
                }

                @Override
                public void failed(String resCode, String message) {
                    // Failure only closes the dialog; the screen stays open with the entered code.
                    dismissLoadingDialog();
                }
            });
        } else {
            // Binding stores no id or token. It only closes LoginActivity, posts EventKey.MINE and
            // finishes.
            UserManager.bingMobile(phone, code, new ResponseResultListener<String>() {
                @Override
                public void success(String returnMsg, String message) {
                    dismissLoadingDialog();
                    ToolUtils.hideKeyboard(CodeActivity.this);
                    FinishActivityManager.getInstance().finishActivity(LoginActivity.class);
                    EventBus.getDefault().post(new String(EventKey.MINE));
                    finish();
                }

                @Override
                public void failed(String resCode, String message) {
                    dismissLoadingDialog();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop updating tvCode after the screen is gone.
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
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Unlike the bind screen's timer, this one only re-enables the resend button and
            // restores its label, since the phone here is not editable.
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    }
}
