package com.ixterex.gyong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.utils.SecurePreferences;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventKeys;
import unnamed.PrefKeys;

/**
 * WeChat delivers its reply here. Its authorisation code (none when the user cancelled or was
 * refused) is stored under weixinCodeKey and announced: WX_AUTH_RESULT for the login screen (state
 * "login_phone"), TOKEN_CHANGED and REFRESH_USER for the binding screens (state "bind"); with no
 * code the server refuses the screen's call and its failed() ends the wait.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        SecurePreferences.getInstance().edit().putString(PrefKeys.weixinCodeKey, resp.errCode == BaseResp.ErrCode.ERR_OK ? auth.code : "").apply();
        if ("bind".equals(auth.state)) {
            EventBus.getDefault().post(EventKeys.TOKEN_CHANGED);
            EventBus.getDefault().post(EventKeys.REFRESH_USER);
        } else {
            EventBus.getDefault().post(EventKeys.WX_AUTH_RESULT);
        }
    }
}
