/*
 * Drives the account screens under Robolectric against a local Backend, checking what the screens
 * show and what the backend and SecurePreferences hold afterwards. Network answers arrive on other
 * threads, so each step that reaches the server is followed by Wait.until on the main looper
 * rather than an immediate assertion. Session.logIn seeds a logged-in user directly. WeChat
 * replies are built by wechatReply as intents to WXEntryActivity, and camera, album and crop
 * results are fed back through the shadow activity.
 */
package com.ixterex.gyong.activities;

import static com.ixterex.gyong.Session.logIn;
import static com.ixterex.gyong.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.dialog.DialogLogout;
import com.ixterex.gyong.dialog.DialogNick;
import com.ixterex.gyong.dialog.DialogPower;
import com.ixterex.gyong.dialog.DialogVersion;
import com.ixterex.gyong.utils.ButtonUtils;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import unnamed.PrefKeys;

/** Jobs 9-18: logging in (WeChat, phone), binding, agreements, the profile, signing out, cancelling, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    Backend backend;
    /**
     * The application singleton, read once per test instance; its package manager and permissions
     * are changed through its shadow.
     */
    MyApplication app = MyApplication.getApplication();

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        app.initSdks(); // as on consent

        ButtonUtils.isFastDoubleClick(); // forget the last test's taps
        // Every test starts with the package from CashTest.wechat() installed in the shadow
        // package manager, which the WeChat login and bind steps run against.
        shadowOf(app.getPackageManager()).installPackage(CashTest.wechat());
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void wechatLoginFromTheButtonToTheStoredToken() throws Exception {
        LoginWxActivity a = Robolectric.buildActivity(LoginWxActivity.class).setup().get();
        a.btLogin.performClick();
        // The consent checkbox must be ticked before any request; unticked, the tap only toasts.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        a.cbLogin.setChecked(true);
        a.btLogin.performClick(); // asks WeChat; its reply comes back to WXEntryActivity
        // The state string tells WXEntryActivity which flow the reply belongs to; the cancel error
        // code makes this first reply fail.
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_USER_CANCEL, "c8", "login_phone")).setup();
        until(() -> !a.loadingDialog.isShowing()); // the server refuses the empty code
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_OK, "c9", "login_phone")).setup();
        until(() -> !token().isEmpty());
        // The backend derives the open id by prefixing the code with wx_, so c9 becomes wx_c9.
        assertEquals("wx_c9", backend.user(token()).wxOpenId);
        assertEquals(backend.user(token()).id, prefs().getString(PrefKeys.userIdKey, ""));
        // The default 4 differs from the expected 1, so the assertion fails if nothing was
        // written.
        assertEquals(1, prefs().getInt(PrefKeys.spfKeyUserType, 4));
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneLoginRefusesEmptyAndMalformedNumbersThenLogsInWithTheSmsCode() throws Exception {
        LoginWxActivity wx = Robolectric.buildActivity(LoginWxActivity.class).setup().get();
        wx.tvLoginSms.performClick();
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(wx).getNextStartedActivity()).setup().get();
        a.cbLogin.setChecked(true);
        a.tvCode.performClick();
        // An empty number is refused on the device before any request, so no wait is needed.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.etPhone.setText("1380000");
        a.tvCode.performClick();
        // Seven digits pass the local check and reach the server, and the toast shows the server's
        // refusal message.
        until(() -> !a.loadingDialog.isShowing());
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(a.tvCode.isEnabled());
        assertNull(backend.smsCode("1380000"));

        a.etPhone.setText("13800000001");
        a.tvCode.performClick();
        // The code button is disabled only once the send succeeds, which signals that the code can
        // be read.
        until(() -> !a.tvCode.isEnabled());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Reads the code the backend generated, as the user would read it from the SMS.
        a.etCode.setText(backend.smsCode("13800000001"));
        a.btLogin.performClick();
        until(() -> !token().isEmpty());
        assertEquals("13800000001", backend.user(token()).phone);
        assertEquals(1, prefs().getInt(PrefKeys.spfKeyUserType, 4)); // as the older login stores it, for the vertical feed's like
        // Logging in closes both screens: the phone screen and the WeChat screen that opened it.
        assertTrue(a.isFinishing() && wx.isFinishing());
    }

    @Test
    public void bindPhoneFromTheProfile() throws Exception {
        Backend.User user = logIn(backend, "13800000002");
        // Editing the backend's user object directly makes the next profile load report no phone.
        user.phone = ""; // a WeChat user
        PersonalActivity p = profile();
        until(() -> p.tvPersonalPhone.getText().toString().equals("未绑定"));
        p.rlPhone.performClick();
        // The same phone screen, started by the profile's intent, switches to binding.
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        assertEquals("绑定", a.btLogin.getText().toString());
        a.cbLogin.setChecked(true);
        a.etPhone.setText("13900000002");
        a.tvCode.performClick();
        until(() -> backend.smsCode("13900000002") != null);
        a.etCode.setText(backend.smsCode("13900000002"));
        a.btLogin.performClick();
        // The profile masks the bound number to its first three and last four digits.
        until(() -> p.tvPersonalPhone.getText().toString().equals("139****0002"));
        assertEquals("13900000002", user.phone);
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementPageShowsTheServersText() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label joins 版本号 with the app's version name.
        assertEquals("版本号1.0.0", about.tvAboutVersion.getText().toString());
        about.rlAboutPrivate.performClick();
        ProtocolActivity a = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        // The WebView is filled from the server's text through loadDataWithBaseURL, so the wait
        // ends once any data has been loaded.
        until(() -> shadowOf(a.webProtocol).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(a.webProtocol).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
    }

    @Test
    public void nicknameChangeIsReadBackFromTheServer() throws Exception {
        Backend.User user = logIn(backend, "13800000003");
        PersonalActivity a = profile();
        until(() -> a.tvPersonalNick.getText().toString().equals(user.nickname));
        a.rlPersonalNick.performClick();
        DialogNick nick = (DialogNick) ShadowDialog.getLatestDialog();
        // A nickname of only spaces is refused locally: the dialog stays open and nothing is sent.
        nick.etNick.setText("  ");
        nick.btnOk.performClick();
        assertTrue(nick.isShowing());
        nick.etNick.setText("小明");
        nick.btnOk.performClick();
        until(() -> a.tvPersonalNick.getText().toString().equals("小明"));
        // The label and the backend agree, so the profile read the name back after saving it.
        assertEquals("小明", user.nickname);
    }

    @Test
    public void genderAndBirthdayAreSavedAndAFailedSaveOrSignOutEndsItsLoading() throws Exception {
        Backend.User user = logIn(backend, "13800000004");
        PersonalActivity a = profile();
        a.rlPersonalSex.performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_choice_first).performClick(); // 男
        until(() -> a.tvPersonalSex.getText().toString().equals("男"));
        assertEquals(1, user.gender);

        a.rlPersonalBirthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so month 4 is May and the label reads 1995-05-06.
        picker.updateDate(1995, 4, 6);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        until(() -> a.tvPersonalBirthday.getText().toString().equals("1995-05-06"));
        assertEquals("1995-05-06", user.birthday);

        // With the backend down, the save fails as a transport error, which SubscriberFactory
        // reports as NETWORK_ERROR and the screen shows as the network toast.
        backend.stop(); // the server can't be reached
        a.rlPersonalBirthday.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        until(() -> !a.loadingDialog.isShowing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Clears the toast, so the next assertion sees a toast from the sign-out and not the one
        // left by the birthday save.
        ShadowToast.reset();
        a.findViewById(R.id.rl_exit).performClick();
        until(() -> !a.loadingDialog.isShowing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A failed sign-out keeps the profile open, and the failed save leaves the earlier
        // birthday shown.
        assertFalse(a.isFinishing());
        assertEquals("1995-05-06", a.tvPersonalBirthday.getText().toString());
    }

    @Test
    public void avatarFromTheAlbumOrTheCameraIsCroppedAndUploaded() throws Exception {
        Backend.User user = logIn(backend, "13800000005");
        PersonalActivity a = profile();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.rlPersonal.performClick(); // camera and storage write given, storage read not yet: the permission dialog asks for it
        DialogPower power = (DialogPower) ShadowDialog.getLatestDialog();
        assertTrue(power.isShowing());
        power.btPower.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Zeros are PERMISSION_GRANTED, so new int[3] reports three granted permissions; the array
        // length assumes three were asked for.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        assertFalse(power.isShowing());
        // The second sheet entry picks from the album, starting ACTION_PICK for a result.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choice_second).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a content uri from the picker makes the screen start the crop on that same
        // uri.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The uploaded avatar's path on the backend ends with the crop's output file name.
        until(() -> user.avatar.endsWith("lgt_head_dst.jpg"));

        String fromAlbum = user.avatar; // the camera writes its photo through the app's FileProvider
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // capture intent resolves and is started.
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter filter = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        a.rlPersonal.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choice_first).performClick();
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera is given a FileProvider uri to write into, not a plain file path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixterex.gyong.fileprovider", output.getAuthority());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
        crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(new File(((Uri) crop.getParcelableExtra("output")).getPath()).createNewFile()); // the crop app's output
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits for a second upload, told apart from the album one by its changed path.
        until(() -> !user.avatar.equals(fromAlbum) && user.avatar.endsWith("lgt_head_dst.jpg"));
    }

    @Test
    public void bindsWechatAndAlipayFromTheProfile() throws Exception {
        Backend.User user = logIn(backend, "13800000006");
        PersonalActivity a = profile();
        until(() -> a.tvPersonalWx.getText().toString().equals("未绑定"));
        a.rlWx.performClick();
        // State bind sends the reply into the binding flow instead of login.
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_OK, "b6", "bind")).setup();
        until(() -> a.tvPersonalWx.getText().toString().equals("已绑定"));
        assertEquals("wx_b6", user.wxOpenId);
        assertFalse(a.rlWx.isEnabled());

        a.rlZfb.performClick(); // the server's auth info goes to Alipay's AuthTask, its auth code to the server
        until(() -> a.tvPersonalZfb.getText().toString().equals("已绑定"));
        assertFalse(user.aliOpenId.isEmpty());
    }

    @Test
    public void signOutClearsTheToken() throws Exception {
        logIn(backend, "13800000007");
        String token = token();
        PersonalActivity a = profile();
        a.findViewById(R.id.rl_exit).performClick();
        until(() -> token().isEmpty());
        // The default x separates a value cleared to an empty string from a removed key; the user
        // id must read back as empty.
        assertEquals("", prefs().getString(PrefKeys.userIdKey, "x"));
        // 4 is both the default and the signed-out type, so the key may either be reset to 4 or
        // removed.
        assertEquals(4, prefs().getInt(PrefKeys.spfKeyUserType, 4));
        assertTrue(a.isFinishing());
        assertNull(backend.user(token)); // the server ended the session too
    }

    @Test
    public void accountCancellationDeletesTheUser() throws Exception {
        Backend.User user = logIn(backend, "13800000008");
        PersonalActivity p = profile();
        p.rlLogout.performClick();
        LogoutActivity a = Robolectric.buildActivity(LogoutActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        until(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("注销协议"));
        a.btLogout.performClick();
        // Without the cancellation agreement ticked, the tap only toasts.
        assertEquals("请同意注销协议", ShadowToast.getTextOfLatestToast());
        a.cbLogin.setChecked(true);
        a.btLogout.performClick();
        ((DialogLogout) ShadowDialog.getLatestDialog()).btnOk.performClick();
        until(() -> token().isEmpty());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, prefs().getInt(PrefKeys.spfKeyUserType, 4));
        assertFalse(backend.users.containsKey(user.id));
        assertTrue(a.isFinishing() && p.isFinishing());
    }

    @Test
    public void settingsClearTheCacheAndCheckTheVersion() throws Exception {
        new File(app.getCacheDir(), "img").mkdirs();
        try (FileOutputStream f = new FileOutputStream(new File(app.getCacheDir(), "img/1.jpg"))) {
            // 3 * 1024 bytes in one cached file read as 3.00KB, with two decimals.
            f.write(new byte[3 * 1024]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("3.00KB", a.tvSettingCache.getText().toString());
        a.rlSettingCache.performClick();
        // Clearing deletes the img folder itself, and the size label then reads 0K.
        until(() -> a.tvSettingCache.getText().toString().equals("0K"));
        assertFalse(new File(app.getCacheDir(), "img").exists());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.rlSettingVersion.performClick();
        until(() -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the backend's version above the app's 1.0.0 turns the same tap into an update
        // dialog.
        backend.version.version = "1.0.1";
        a.rlSettingVersion.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof DialogVersion);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(DialogVersion.class::isInstance).count()); // one per tap
    }

    @Test
    public void personalisationSwitchesAreStored() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.rlSettingAd.performClick();
        PersonalizedPushActivity a = Robolectric.buildActivity(PersonalizedPushActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("个性化广告展示", a.tvName.getText().toString());
        assertTrue(a.swPush.isChecked());
        a.swPush.performClick();
        assertTrue(prefs().getBoolean(PrefKeys.personalizedTypeKey, false));
        assertFalse(prefs().getBoolean(PrefKeys.personalizedPushKey, false));
        // Rebuilding from the same intent opens the same page, so the switch reads back the stored
        // off state.
        PersonalizedPushActivity again = Robolectric.buildActivity(PersonalizedPushActivity.class, a.getIntent()).setup().get();
        assertFalse(again.swPush.isChecked());
    }

    PersonalActivity profile() throws InterruptedException {
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Waits for the profile's loading dialog to close, so the user info has arrived before
        // callers read its labels.
        until(() -> !a.loadingDialog.isShowing());
        return a;
    }

    /**
     * The store that Session.logIn writes and the app reads for the token, user id and user type.
     */
    static android.content.SharedPreferences prefs() {
        return SecurePreferences.getInstance();
    }

    static String token() {
        // An empty string means no one is logged in; tests wait on it changing in either
        // direction.
        return prefs().getString(PrefKeys.tokenKey, "");
    }

    /** WeChat's reply as the WeChat app sends it: the response in the extras, signed by the SDK's checksum. */
    static Intent wechatReply(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        // Writes the response's fields into the extras bundle.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdk = 638058496;
        // The checksum call takes the same content, sdk value and package as the extras beside it,
        // so changing one of them alone changes the checksum's inputs.
        return new Intent(MyApplication.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }
}
