package com.ixterex.gyong.activities;

import static com.ixterex.gyong.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.utils.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import unnamed.PrefKeys;

/** Jobs 42-47: the older screens, each started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {

    Backend backend;
    MyApplication app = MyApplication.getApplication();
    SharedPreferences prefs = SecurePreferences.getInstance();

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        app.initSdks(); // as on consent
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    Backend.User logIn(String phone) {
        String token = backend.login(phone);
        prefs.edit().putString(PrefKeys.tokenKey, token).putString(PrefKeys.userIdKey, backend.user(token).id)
                .putBoolean(PrefKeys.firstUserKey, true).commit();
        return backend.user(token);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void olderLoginChecksPhoneAndAgreementThenLogsInOnTheCodeScreen() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.etPhone.setText("1380000");
        a.btLoginNext.performClick();
        assertEquals("请输入正确手机格式", toast());
        a.etPhone.setText("13800000003");
        assertEquals("138 0000 0003", a.etPhone.getText().toString());
        a.btLoginNext.performClick();
        assertEquals("请先同意协议", toast());
        a.cbLogin.setChecked(true);
        a.btLoginNext.performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);

        CodeActivity c = Robolectric.buildActivity(CodeActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("13800000003", c.tvCodePhone.getText().toString());
        assertFalse(c.tvCode.isEnabled()); // the resend waits 120 s
        c.etCode.setText(backend.smsCode("13800000003"));
        until(c::isFinishing);
        Backend.User user = backend.user(prefs.getString(PrefKeys.tokenKey, ""));
        assertEquals("13800000003", user.phone);
        assertEquals(user.id, prefs.getString(PrefKeys.userIdKey, ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayFormAsksForEachFieldInTurnAndSendsTheCode() throws Exception {
        BindZfbActivity a = Robolectric.buildActivity(BindZfbActivity.class).setup().get();
        a.btBind.performClick();
        assertEquals("请输入姓名", toast());
        a.etName.setText("张三");
        a.btBind.performClick();
        assertEquals("请输入支付宝账号", toast());
        a.etAccount.setText("zs@example.com");
        a.btBind.performClick();
        assertEquals("请输入手机号", toast());
        a.etPhone.setText("1234");
        a.btBind.performClick();
        assertEquals("请输入验证码", toast());

        a.tvCode.performClick(); // the server refuses the number: the fields open again
        assertFalse(a.etPhone.isEnabled());
        until(() -> a.etPhone.isEnabled() && a.tvCode.isEnabled());
        a.etPhone.setText("13800000004");
        a.tvCode.performClick();
        until(() -> a.tvCode.getText().toString().endsWith("s"));
        assertFalse(a.tvCode.isEnabled());
        a.etCode.setText(backend.smsCode("13800000004"));
        a.btBind.performClick();
        assertTrue(a.loadingDialog.isShowing());
    }

    @Test
    public void withdrawResultShowsItsBannerAndTheRatingButtonOpensTheStore() throws Exception {
        logIn("13800000009");
        WithDrawResultActivity a = Robolectric.buildActivity(WithDrawResultActivity.class).setup().get();
        until(() -> a.flWithdrawAd.getChildCount() > 0);
        a.btComment.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }
}
