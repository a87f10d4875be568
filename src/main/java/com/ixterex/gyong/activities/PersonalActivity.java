/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, phone, WeChat
 * and Alipay bindings, and logout. loadUserInfo fetches the profile and repaints every row. Each
 * edit builds a PersonalRequest with one field set and passes it to updateUserInfo, which reloads
 * the profile on success. The avatar and gender rows share one pair of ChoiceDialog callbacks,
 * told apart by choosingAvatar. The avatar path runs permission check, then camera or album, crop
 * and upload, linked by request codes 1, 2 and 3. Alipay auth runs on a worker thread and reports
 * through alipayHandler, and the WeChat bind finishes when an EventBus TOKEN_CHANGED string
 * arrives.
 */
package com.ixterex.gyong.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.dialog.DialogNick;
import com.ixterex.gyong.dialog.DialogPower;
import com.ixterex.gyong.networds.requests.PersonalRequest;
import com.ixterex.gyong.networds.responses.AlipayResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.utils.FinishActivityManager;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.OrderInfoUtil2_0;
import com.ixterex.gyong.utils.ProviderHelper;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mb.adsdk.interfaces.MbUploadListener;
import com.mb.adsdk.tools.MbUpLoadFile;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AlipayResult;
import unnamed.ApiCalls;
import unnamed.ChoiceDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TimePickerDialog;

/**
 * Implements three dialog callbacks: DialogNick's confirm for the nickname, ChoiceDialog's left
 * and right options for the avatar source or the gender, and DialogPower's grant callback, which
 * reopens the avatar chooser.
 */
public class PersonalActivity extends BaseActivity implements DialogNick.NickConfirmListener, ChoiceDialog.ConfirmListener,
        DialogPower.PowerGrantListener {

    @BindView(R.id.rl_personal_nick)
    RelativeLayout rlPersonalNick;
    @BindView(R.id.iv_mine_head)
    RoundedImageView ivMineHead;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;

    @BindView(R.id.tv_personal_nick)
    TextView tvPersonalNick;
    @BindView(R.id.tv_personal_sex)
    TextView tvPersonalSex;
    @BindView(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @BindView(R.id.rl_personal_sex)
    RelativeLayout rlPersonalSex;
    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    /**
     * rlPhone, rlZfb and rlWx are disabled by loadUserInfo once the profile shows the matching
     * binding, and nothing in this class enables them again.
     */
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_personal_zfb)
    TextView tvPersonalZfb;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.tv_personal_birthday)
    TextView tvPersonalBirthday;
    @BindView(R.id.rl_personal_birthday)
    RelativeLayout rlPersonalBirthday;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.tv_personal_wx)
    TextView tvPersonalWx;
    @BindView(R.id.iv_wx)
    ImageView ivWx;

    /**
     * Created on the first nickname click and reused afterwards.
     */
    private DialogNick nickDialog;
    /**
     * Created lazily by requestAvatarChange or onPermissionsGranted, whichever runs first, then
     * reused.
     */
    private ChoiceDialog avatarDialog;
    private ChoiceDialog genderDialog;

    /**
     * True while the avatar chooser is the active ChoiceDialog and false after the gender row is
     * clicked; onLeftOption and onRightOption read it to decide whether the option is an image
     * source or a gender. It is boxed but never null, since it starts false and is only set to
     * literals.
     */
    private Boolean choosingAvatar = false;

    /**
     * Set by takePhoto to the camera's output file and read in onActivityResult case 1 to build
     * the crop input URI.
     */
    private String photoPath;
    /**
     * Crop output file, set by pickFromAlbum or takePhoto before any crop starts; cropImage writes
     * to it and uploadAvatar sends it.
     */
    private String cropPath;
    /**
     * Replaced by a new instance each time a permission is missing; onRequestPermissionsResult
     * calls it after a request-code-200 result.
     */
    private DialogPower powerDialog;
    // 记录请求的权限
    private String[] requiredPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Cleared and refilled on every requestAvatarChange; only whether it is empty is used.
     */
    private final List<String> deniedPermissions = new ArrayList<>();
    /**
     * Row view saved on the avatar click so that onPermissionsGranted, which gets no view, can
     * place the chooser at the same spot.
     */
    private View avatarAnchor;
    private TimePickerDialog birthdayPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so handleMessage runs there.
     * The Alipay worker thread posts its result map here with what 2, and any other what is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    @SuppressWarnings("unchecked")
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj, true);
                    String resultStatus = alipayResult.getResultStatus();
                    SystemOutClass.syso("支付宝回调", resultStatus);
                    SystemOutClass.syso("支付宝回调", alipayResult.toString());
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(alipayResult.getResultCode(), "200")) {
                        // The auth code from the successful result goes to the server; any other
                        // status ends here with no further call.
                        bindAlipay(alipayResult.getAuthCode());
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 支付宝授权
     */
    public void startAlipayAuth(AlipayResponse entity) {
        // pid, app_id and target_id from the server response become the auth parameter map. The
        // server-supplied sign is appended after an '&', so authV2 receives the encoded params,
        // then '&', then the sign.
        final Map<String, String> params = OrderInfoUtil2_0.buildAuthInfoMap(entity.getPid(), entity.getApp_id(), entity.getTarget_id(), true);
        String orderPara = OrderInfoUtil2_0.buildOrderParam(params);
        final String sign = entity.getSign();
        final String orderInfo = orderPara + "&" + sign;

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // authV2 returns its result map directly, so it waits for the whole auth flow;
                // running it on this thread keeps that wait off the UI thread, and views are
                // touched only through alipayHandler.
                AuthTask authTask = new AuthTask(PersonalActivity.this);
                Map<String, String> result = authTask.authV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        // 在新线程中发起授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private void bindAlipay(String auth_code) {
        // On success the profile is reloaded, so the Alipay row shows as bound and gets disabled.
        ApiCalls.bindAlipay(auth_code, new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse result, String resultType) {
                loadUserInfo();
            }

            @Override
            public void failed(String msg, String code) {

            }
        });
    }

    @Override
    public void initView() {
        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTitleBar(false, 0, R.string.mine_personal_info, 0, 0);
        loadUserInfo();
        FinishActivityManager.getInstance().addActivity(this);

        //年月日
        birthdayPicker = new TimePickerDialog(this, TimePickerDialog.Type.YEAR_MONTH_DAY);
        // Calendar.MONTH is zero-based (March gives 2), and that value is passed to setRange
        // unchanged as the upper bound together with today's year and day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        //设置可选时间区间，1949年至今天
        birthdayPicker.setRange(1949, year, month, date);
        birthdayPicker.setTitle("出生日期");
        // 1990-10-10 is only the initial selection; onClick replaces it with the shown birthday
        // when one is set.
        birthdayPicker.setSelectedDate(ToolUtils.parseDate("1990-10-10"));
        birthdayPicker.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date, formatted by ToolUtils.formatDate, is sent as the only field of
                // a PersonalRequest; the birthday row changes only after the reload.
                String dateNow = ToolUtils.formatDate(date);
                PersonalRequest request = new PersonalRequest();
                request.setBirthday(dateNow);
                updateUserInfo(request);
            }
        });
    }

    /**
     * Receives every String posted on the default EventBus while registered, on the posting thread
     * since no thread mode is given; strings other than the two keys are ignored.
     */
    @Subscribe
    public void refreshUser(String message) {
        // TOKEN_CHANGED triggers the WeChat bind from the stored code. USER_INFO_CHANGED just
        // refreshes the screen.
        if (message.equals(EventKeys.TOKEN_CHANGED)) {
            bindWeixin();
        }
        if (message.equals(EventKeys.USER_INFO_CHANGED)) {
            loadUserInfo();
        }
    }

    @Override
    public void initData() {
        // Every profile row sends its clicks to onClick, which switches on the view id.
        rlPersonalNick.setOnClickListener(this);
        rlPersonal.setOnClickListener(this);
        rlPersonalSex.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        rlZfb.setOnClickListener(this);
        rlPersonalBirthday.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlWx.setOnClickListener(this);
    }

    private void bindWeixin() {
        // Reads the WeChat code saved under weixinCodeKey, with an empty default when none is
        // stored, and sends it to loginAndFetchMine; only the success path refreshes the screen.
        String code = SecurePreferences.getInstance().getString(PrefKeys.weixinCodeKey, "");
        ApiCalls.loginAndFetchMine(code, new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse result, String resultType) {
                loadUserInfo();
            }

            @Override
            public void failed(String msg, String code) {

            }
        });
    }

    private void requestAlipayAuth() {
        // First step of the Alipay binding: the server supplies the ids and sign that
        // startAlipayAuth needs.
        ApiCalls.fetchAlipayInfo(new ResponseCallback<AlipayResponse>() {
            @Override
            public void onSuccess(AlipayResponse result, String resultType) {
                startAlipayAuth(result);
            }

            @Override
            public void failed(String msg, String code) {

            }
        });
    }

    private void loadUserInfo() {
        // Both callbacks dismiss the loading indicator shown here.
        showLoading();
        ApiCalls.fetchMineInfo(new ResponseCallback<MineResponse>() {

            @Override
            public void failed(String msg, String code) {
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(MineResponse res, String resultType) {
                dismissLoading();
                ImageLoader.load(res.getAvatar(), ivMineHead, R.mipmap.ic_head_default);
                tvPersonalNick.setText(res.getNickname());
                // Gender 0 shows 未填写, 1 shows 男, and any other value, such as 2, shows 女;
                // onRightOption sends 1 and onLeftOption sends 2.
                tvPersonalSex.setText(res.getGender() == 0/*1：男，2：女*/
                        ? "未填写" : res.getGender() == 1 ? "男" : "女");
                if (TextUtils.isEmpty(res.getMobile())) {
                    tvPhone.setText("绑定手机");
                    tvPersonalPhone.setText("未绑定");
                    ivPhone.setVisibility(View.VISIBLE);
                } else {
                    // Once a number exists the row is disabled and its arrow hidden, so the phone
                    // binding screen can no longer open.
                    rlPhone.setEnabled(false);
                    tvPhone.setText("手机号");
                    ivPhone.setVisibility(View.INVISIBLE);
                    // Keeps the first three and the last four characters: 13812345678 becomes
                    // 138****5678.
                    tvPersonalPhone.setText(res.getMobile().substring(0, 3) + "****" + res.getMobile()
                            .substring(res.getMobile().length() - 4));
                }
                if (TextUtils.isEmpty(res.getBirthday())) {
                    tvPersonalBirthday.setText("未填写");
                } else {
                    tvPersonalBirthday.setText(res.getBirthday());
                }
                // The WeChat and Alipay rows follow the same rule: an empty openid shows 未绑定 with
                // the arrow, and a non-empty one shows 已绑定, removes the arrow with GONE and
                // disables the row.
                if (TextUtils.isEmpty(res.getWeixinOpenid())) {
                    tvPersonalWx.setText("未绑定");
                    ivWx.setVisibility(View.VISIBLE);
                } else {
                    rlWx.setEnabled(false);
                    tvPersonalWx.setText("已绑定");
                    ivWx.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(res.getAliOpenid())) {
                    tvPersonalZfb.setText("未绑定");
                    ivZfb.setVisibility(View.VISIBLE);
                } else {
                    rlZfb.setEnabled(false);
                    tvPersonalZfb.setText("已绑定");
                    ivZfb.setVisibility(View.GONE);
                }
            }

        });
    }

    private void pickFromAlbum() {
        // Prepares the crop output before the gallery opens. The file lgt/lgt_head_dst.jpg in
        // external storage always has this same name; it is created, with an IOException only
        // printed, marked for deletion at VM exit, and its path becomes cropPath.
        File directory = new File(Environment.getExternalStorageDirectory().getPath(), "lgt");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String fileName = "lgt_head_dst.jpg";
        File file = new File(directory, fileName);
        cropPath = file.getAbsolutePath();
        file.deleteOnExit();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ACTION_PICK on the external image collection lets the user choose one picture; its URI
        // comes back to onActivityResult under request code 2.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_exit:
                // Logout goes to the server first; local credentials are cleared only after the
                // server accepts.
                showLoading();
                ApiCalls.logout(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result, String resultType) {
                        // Token and user id are overwritten with empty strings while the user type
                        // is removed; each edit is applied separately.
                        SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, "").apply();
                        SecurePreferences.getInstance().edit().putString(PrefKeys.userIdKey, "").apply();
                        SecurePreferences.getInstance().edit().remove(PrefKeys.spfKeyUserType).apply();
                        EventBus.getDefault().post(EventKeys.USER_INFO_CHANGED);
                        finish();
                    }

                    @Override
                    public void failed(String msg, String code) {
                        // The server's refusal is already shown; a lost connection is not.
                        dismissLoading();
                        SubscriberFactory.showLostConnection(msg);
                    }
                });
                break;
            case R.id.rl_personal:
                // Set before the permission check so that, if the chooser appears later through
                // onPermissionsGranted, the shared option callbacks still treat the choice as an
                // avatar source.
                choosingAvatar = true;
                avatarAnchor = view;
                requestAvatarChange(avatarAnchor);
                break;
            case R.id.rl_personal_birthday:
                // The shown birthday becomes the picker's starting date unless it is empty or the
                // 未填写 placeholder, so reopening starts from the saved value.
                String birthday = tvPersonalBirthday.getText().toString().trim();
                if (!TextUtils.isEmpty(birthday) && !birthday.contains("未填写")) {
                    birthdayPicker.setSelectedDate(ToolUtils.parseDate(birthday));
                }
                birthdayPicker.showPicker();
                break;
            case R.id.rl_personal_nick:
                if (nickDialog == null) {
                    nickDialog = new DialogNick(this, "");
                    nickDialog.setOnConfirmListener(this);
                }
                nickDialog.show();
                break;
            case R.id.rl_personal_sex:
                // Clearing choosingAvatar makes the shared ChoiceDialog callbacks treat the next
                // option as a gender.
                choosingAvatar = false;
                if (genderDialog == null) {
                    genderDialog = new ChoiceDialog(this, "选择性别", "男", "女");
                    genderDialog.setOnConfirmListener(this);
                }
                genderDialog.setBackgroundAlpha(this, 0.5f);
                genderDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_phone:
                // Only reachable while no mobile number is on file, since loadUserInfo disables
                // the row otherwise.
                startActivity(new Intent(this, LoginPhoneActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_zfb:
                requestAlipayAuth();
                break;
            case R.id.rl_logout:
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.rl_wx:
                if (ToolUtils.isWeChatInstalled(this)) {
                    //静默授权
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "bind";
                    MyApplication.wxApi.sendReq(req);
                } else {
                    ToastUtils.show("您未安装微信");
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView so the destroyed activity stops receiving
        // posts.
        EventBus.getDefault().unregister(this);
    }

    private void requestAvatarChange(View v) {
        // Collects every permission from requiredPermissions that is not yet granted. With none
        // missing, the avatar chooser opens at once; otherwise a DialogPower is shown, and its
        // grant callback opens the chooser later.
        deniedPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++) {
            int permissionState = ContextCompat.checkSelfPermission(this, requiredPermissions[i]);//权限
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }
        if (deniedPermissions.size() == 0) {
            if (avatarDialog == null) {
                avatarDialog = new ChoiceDialog(this, "更换头像", "拍照", "从相册选择");
                avatarDialog.setOnConfirmListener(this);
            }
            avatarDialog.setBackgroundAlpha(this, 0.5f);
            avatarDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            // A new DialogPower each time, so powerDialog refers to the latest prompt.
            powerDialog = new DialogPower(this);
            powerDialog.setOnConfirmListener(this);
            powerDialog.show();
        }
    }

    @Override
    public void onPermissionsGranted() {
        // Same chooser setup as requestAvatarChange, positioned at the avatarAnchor saved by the
        // click.
        if (avatarDialog == null) {
            avatarDialog = new ChoiceDialog(this, "更换头像", "拍照", "从相册选择");
            avatarDialog.setOnConfirmListener(this);
        }
        avatarDialog.setBackgroundAlpha(this, 0.5f);
        avatarDialog.showAtLocation(avatarAnchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200) {
            // With two or more results only the first two are checked. Because && binds tighter
            // than ||, either one denied without a rationale is enough to open the settings
            // screen.
            if (grantResults.length > 1) {
                if (grantResults[1] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])

                        || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // A permission was denied with "never ask again" ticked,
                    // so open the app settings to let the user allow it.
                    Intent permissions_setting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    permissions_setting.setData(uri);
                    // Request code 100 has no case in onActivityResult, so returning from settings
                    // does nothing there.
                    startActivityForResult(permissions_setting, 100);
                }
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                Intent permissions_setting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                permissions_setting.setData(uri);
                startActivityForResult(permissions_setting, 100);
            }
            // Runs after every request-code-200 result, whether or not the settings screen was
            // opened.
            powerDialog.checkPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 (camera) and 2 (gallery) both lead to cropImage, and 3 (crop) leads to
        // the upload.
        switch (requestCode) {
            case 1:
                // Only the camera case checks RESULT_OK; the picture is read from photoPath
                // through a FileProvider URI, not from the result intent.
                if (resultCode == RESULT_OK) {
                    Uri imageUri = ProviderHelper.getUriForFile(this, new File(photoPath));
                    cropImage(imageUri);
                }
                break;
            case 2:
                // A cancelled pick carries no data and is skipped.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            case 3:
                // The crop result is uploaded from cropPath; the returned intent only has to be
                // non-null.
                if (data != null) {
                    uploadAvatar();
                }
                break;
            default:
                break;
        }
    }

    private void uploadAvatar() {
        // Sends the cropped file at cropPath through MbUpLoadFile; the path string passed to
        // success is stored as the avatar through updateUserInfo.
        new MbUpLoadFile(this, "", cropPath, new MbUploadListener() {
            @Override
            public void success(String filePath) {
                PersonalRequest request = new PersonalRequest();
                request.setAvatar(filePath);
                updateUserInfo(request);
            }

            @Override
            public void fail(int responseCode, String responseInfo) {
            }
        }).uploadFile();
    }

    /**
     * Shows loading here. It is hidden by the loadUserInfo that runs after success, or on failure.
     */
    private void updateUserInfo(PersonalRequest request) {
        showLoading();
        ApiCalls.updatePersonalInfo(request, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String resultType) {
                loadUserInfo();
            }

            @Override
            public void failed(String msg, String code) {
                // The server's refusal is already shown; a lost connection is not.
                dismissLoading();
                SubscriberFactory.showLostConnection(msg);
            }
        });
    }

    private void takePhoto() {
        // Files are prepared only when some app can handle ACTION_IMAGE_CAPTURE. One timestamp
        // prefixes both names, so a millis value of 123 gives 123lgt_head_src.jpg and
        // 123lgt_head_dst.jpg, a new pair for each capture.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            //创建文件目录
            File directory = new File(Environment.getExternalStorageDirectory().getPath(), "lgt");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String currentTimeStr = String.valueOf(System.currentTimeMillis());
            File file = new File(directory, currentTimeStr + "lgt_head_src.jpg");
            File cropFile = new File(directory, currentTimeStr + "lgt_head_dst.jpg");

            photoPath = file.getAbsolutePath();
            cropPath = cropFile.getAbsolutePath();

            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                // MediaStore refuses a path (_data) from apps since Android 11: the camera writes through the FileProvider
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ProviderHelper.getUriForFile(this, file));
            }
            // The result returns as request code 1, and photoPath locates the picture.
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.show("没有找到摄像头");
        }
    }

    private void cropImage(Uri uri) {
        Uri outputUri = Uri.fromFile(new File(cropPath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
//        aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
//        outputX,outputY 是裁剪图片宽高
        intent.putExtra("output", outputUri);
        // The cropped image is written to outputUri and the result comes back as request code 3.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onConfirm(String data) {
        // Only the nickname dialog uses this callback, so nickDialog is non-null here; the new
        // nickname is sent alone in a PersonalRequest.
        nickDialog.dismiss();
        PersonalRequest request = new PersonalRequest();
        request.setNickname(data);
        updateUserInfo(request);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open avatar or gender popup; only when neither is showing does the
        // activity handle back normally.
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        } else if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftOption() {
        // Left option: the album for the avatar chooser, gender value 2 for the gender chooser.
        if (choosingAvatar) {//头像
            avatarDialog.dismiss();

            pickFromAlbum();
        } else {
            genderDialog.dismiss();
            PersonalRequest request = new PersonalRequest();
            // Sent as the string 2, which loadUserInfo shows as 女 after the reload.
            request.setGender("2");
            updateUserInfo(request);
        }
    }

    @Override
    public void onRightOption() {
        // Right option: the camera for the avatar chooser, gender value 1 for the gender chooser.
        if (choosingAvatar) {//头像
            avatarDialog.dismiss();
            takePhoto();
        } else {
            genderDialog.dismiss();
            PersonalRequest request = new PersonalRequest();
            // Sent as the string 1, which loadUserInfo shows as 男 after the reload.
            request.setGender("1");
            updateUserInfo(request);
        }
    }
}
