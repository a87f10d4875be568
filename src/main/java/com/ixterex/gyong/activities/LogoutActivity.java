/*
 * Runs the account-cancellation screen. On start it adds itself to FinishActivityManager and loads
 * the cancellation agreement HTML into a WebView. Once the agreement box is ticked, tapping the
 * button opens DialogLogout, and confirming it calls logout. On success, logout blanks the saved
 * token, removes the user type, asks FinishActivityManager to finish PersonalActivity and finishes
 * this screen.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.dialog.DialogLogout;
import com.ixterex.gyong.networds.responses.ProtocolResponse;
import com.ixterex.gyong.utils.FinishActivityManager;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;

import unnamed.ApiCalls;
import unnamed.AgreementType;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

public class LogoutActivity extends BaseActivity {
    public WebView webView;
    public CheckBox cbLogin;
    public TextView tvLoginProtol;
    public Button btLogout;
    public DialogLogout logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.title_logout, 0, View.GONE);
        FinishActivityManager.getInstance().addActivity(this);
        getData();

    }

    public final void getData() {

        // The request is asynchronous, so the page stays blank until the response arrives, and it
        // stays blank on failure.
        ApiCalls.fetchProtocol(AgreementType.Logout.getType(), new ResponseCallback<ProtocolResponse>() {
            @Override
            public void onSuccess(ProtocolResponse response, String msg) {
                // With a null base URL, WebView loads the HTML against about:blank.
                webView.loadDataWithBaseURL(null, response.getContent(), "text/html", "UTF-8", null);
            }

            @Override
            public void failed(String error, String msg) {

            }
        });


    }

    @Override
    public void initData() {
        tvLoginProtol.setOnClickListener(this);
        btLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();

                break;
            case R.id.btLogout:

                if (!cbLogin.isChecked()) {
                    ToastUtils.show("请同意注销协议");

                    return;
                }

                // A new dialog is built on each tap; its listener calls this activity's logout
                // only when the user confirms.
                logoutDialog = new DialogLogout(this);

                logoutDialog.setOnConfirmListener(new DialogLogout.LogoutConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                });

                logoutDialog.show();
                break;
            case R.id.tvLoginProtol:
                // Opens the LogoutRemark document in ProtocolActivity, which is a separate
                // document from the Logout text shown in webView.
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocolType", AgreementType.LogoutRemark.getType()));
                break;

        }
    }

    public final void logout() {
        ApiCalls.fetchServiceInfo(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                // The token is overwritten with an empty string, while the user-type key is
                // removed; each change uses its own edit and apply.
                SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, "").apply();
                SecurePreferences.getInstance().edit().remove(PrefKeys.spfKeyUserType).apply();
                FinishActivityManager.getInstance().finishActivity(PersonalActivity.class);
                ToastUtils.show("注销成功");
                finish();
            }

            @Override
            public void failed(String error, String msg) {

            }
        });

    }
}
