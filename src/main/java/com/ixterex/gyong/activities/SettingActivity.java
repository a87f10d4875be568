/*
 * Settings screen. initView shows the current cache size and the version text, initData registers
 * this activity as the click listener for six rows, and onClick routes each click. Clearing the
 * cache runs in an AsyncTask off the main thread and reads the size again when it is done; the
 * loading indicator is shown before the task starts and dismissed in onPostExecute. The version
 * row first asks for two storage permissions and calls checkVersion only when both end up granted.
 */
package com.ixterex.gyong.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.dialog.DialogFeedback;
import com.ixterex.gyong.dialog.DialogVersion;
import com.ixterex.gyong.networds.responses.VersionResponse;
import com.ixterex.gyong.utils.DataCleanManager;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.R;

import rx.functions.Action1;

import unnamed.ApiCalls;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tbruyelle.rxpermissions.Permission;
import unnamed.ResponseCallback;

public class SettingActivity extends BaseActivity {
    public TextView tvSetttingVersion;
    public TextView tvSettingCache;
    public RelativeLayout rlSettingCache;
    public RelativeLayout rlSettingVersion;
    public RelativeLayout rlSettingAbout;
    public RelativeLayout rlSettingFeedback;
    public RelativeLayout rlSettingAd;
    public RelativeLayout rlSettingPush;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_settingCache:
                showLoading();
                // The "" argument is never read by doInBackground. The showLoading call above is
                // undone in onPostExecute.
                new CacheClearTask().execute("");
                break;
            case R.id.rl_settingAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_settingFeedback:
                new DialogFeedback(this).show();
                break;
            case R.id.rl_settingVersion:
                new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .reduce((first, next) -> first.granted ? next : first) // one answer: the first refused, else granted
                        .subscribe(new Action1<Permission>() {
                            @Override
                            public void call(Permission permission) {
                                // The reduced result is granted only when both permissions were
                                // granted.
                                if (permission.granted) {
                                    checkVersion();
                                } else if (!permission.shouldShowRationale) {
                                    ToastUtils.show("存储权限禁止,无法升级APP");
                                } else {
                                    // Any other refusal opens this app's system details page,
                                    // where the user can change the permission; the "package:" URI
                                    // selects the app.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 100);
                                }
                            }
                        });
                break;
            case R.id.rl_settingPush:
                // Both rows open the same activity, and the "type" extra (1 here, 2 for the ad
                // row) tells it which setting to show.
                startActivity(new Intent(this, PersonalizedPushActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_settingAd:
                startActivity(new Intent(this, PersonalizedPushActivity.class).putExtra("type", 2));
                break;
        }
    }


    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.setting_title, 0, 0);
        // getTotalCacheSize may throw; on failure the text keeps its layout value and the screen
        // still opens.
        try {
            String cache = DataCleanManager.getTotalCacheSize(this);
            tvSettingCache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, version name "1.2.0" is displayed as "V1.2.0 bd".
        tvSetttingVersion.setText("V"+ToolUtils.getVersionName(false)+" bd");
    }

    @Override
    public void initData() {
        rlSettingCache.setOnClickListener(this);
        rlSettingVersion.setOnClickListener(this);
        rlSettingAbout.setOnClickListener(this);
        rlSettingFeedback.setOnClickListener(this);
        rlSettingPush.setOnClickListener(this); //消息推送
        rlSettingAd.setOnClickListener(this); //个性化广告
    }

    /**
     * Deletion runs on a background thread, and onPostExecute then runs on the main thread, where
     * the views can be touched.
     */
    public class CacheClearTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            DataCleanManager.clearAllCache(SettingActivity.this);
            // The result is unused, because onPostExecute only needs the completion signal.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissLoading();
            try {
                // The size is measured again after the deletion, so the row shows what is left.
                String cache = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                tvSettingCache.setText(cache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void checkVersion() {
        ApiCalls.checkAppVersion(new ResponseCallback<VersionResponse>() {


            @Override
            public void onSuccess(VersionResponse response, String message) {
                String version = ToolUtils.getVersionName(false);
                // A null response counts as up to date. Only equality is tested, so any server
                // version string that differs from the installed name, older or newer, opens the
                // update dialog.
                if (response == null || version.equals(response.getVersion())) {
                    ToastUtils.show("已经是最新版");
                    return;
                } else {
                    DialogVersion dialogVersion = new DialogVersion(SettingActivity.this, response);
                    dialogVersion.show();
                }
            }

            @Override
            public void failed(String msg, String errorMsg) {

            }

        });
    }
}
