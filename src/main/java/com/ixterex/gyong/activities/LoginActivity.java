/*
 * Collects a phone number for either sign-in or phone binding, checks it locally, and asks the
 * server to send a verification code before moving on to CodeActivity. The launching intent's
 * "type" extra picks the flow. It changes the heading, sets the code type sent to
 * UserManager.code, and is passed on to CodeActivity along with the number. The phone field is
 * formatted with spaces, so validation runs on the spaced text and the spaces are removed only
 * just before sending.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.enums.CodeEnum;
import unnamed.AgreementType;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.AddSpaceTextWatcher;
import com.ixterex.gyong.utils.FinishActivityManager;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.bt_login_next)
    Button btLoginNext;
    @BindView(R.id.tv_login_protol)
    TextView tvLoginProtol;
    @BindView(R.id.tv_login_private)
    TextView tvLoginPrivate;

    private String phone;
    private AddSpaceTextWatcher addSpaceTextWatcher;
    /**
     * A missing extra gives 0. In getCode any value other than 0 selects the binding code type,
     * while the heading changes only for exactly 1.
     */
    private int type=0;//0注册登录验证码，1绑定手机号验证码
    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        tvPhone = findViewById(R.id.tv_phone);
        etPhone = findViewById(R.id.et_phone);
        cbLogin = findViewById(R.id.cb_login);
        btLoginNext = findViewById(R.id.bt_login_next);
        tvLoginProtol = findViewById(R.id.tv_login_protol);
        tvLoginPrivate = findViewById(R.id.tv_login_private);
        FinishActivityManager.getInstance().addActivity(this);
        type=getIntent().getIntExtra("type",0);
        if (type==1){
            tvPhone.setText("请绑定您的手机号");
        }
        setBaseTopTitle(false, 0, R.string.empty, 0, 0);
        // The 13 passed here matches the length getCode requires of the spaced text.
        addSpaceTextWatcher = new AddSpaceTextWatcher(etPhone, 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        // Opens the keyboard on the phone field; onPause hides it again.
        ToolUtils.showSoftInputFromWindow(this,etPhone);
    }

    @Override
    protected void initViewListenner() {
        btLoginNext.setOnClickListener(this);
        tvLoginProtol.setOnClickListener(this);
        tvLoginPrivate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_next:
                getCode();
                break;
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.tv_login_private:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", AgreementType.Privacy.getType()));
                break;
            case R.id.tv_login_protol:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("protocolType", AgreementType.Service.getType()));
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast, in this order: empty, wrong length, agreement
     * box unchecked. Only when all pass is the loading dialog shown and the request sent.
     */
    public void getCode() {
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // Length is tested before spaces are stripped, so "123 4567 8901" passes at 13 characters
        // and is sent as the 11 digits "12345678901". The same 11 digits typed without spaces fail
        // here.
        if (phone.length() != 13) {
            ToastUtils.show("请输入正确手机格式");
            return;
        }
        if (!cbLogin.isChecked()) {
            ToastUtils.show("请先同意协议");
            return;
        }
        phone=phone.replaceAll(" ","");
        String codeType;
        if (type==0){
            codeType=CodeEnum.Register.getType();
        }else {
            codeType=CodeEnum.BindMobile.getType();
        }
        showLoadingDialog();
        UserManager.code(phone, codeType, new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                dismissLoadingDialog();
                ToastUtils.show(message);
                // CodeActivity receives the stripped number and the same type, so the next step
                // keeps the flow chosen here.
                startActivity(new Intent(LoginActivity.this, CodeActivity.class)
                        .putExtra("phone", phone)
                        .putExtra("type", type));
            }

            @Override
            public void failed(String resCode, String message) {
                // On failure only the loading dialog is closed, and the user stays on this screen.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when
        // CodeActivity or ProtocolActivity is started.
        ToolUtils.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
