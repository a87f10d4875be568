/*
 * Runs the launch screen. On first start it waits for consent, then loads configuration, registers
 * the device with the ad SDK, shows a splash ad unless ads are switched off, and opens
 * MainActivity. The steps chain through callbacks: of the three requests in loadConfig, only the
 * version request continues to registerDevice, which polls MyApplication.mbInitDone before
 * showSplashAd leads to gotoMain. The state shared between steps is tabList and the userId and
 * adClose values kept in SecurePreferences.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.dialog.DialogProtol;
import com.ixterex.gyong.interfaces.AdapterClick2Listener;
import com.ixterex.gyong.networds.responses.TabResponse;
import com.ixterex.gyong.networds.responses.VersionResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.tools.MbSplash;
import com.mb.adsdk.tools.MbVolcano;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.ApiCalls;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

public class FlashActivity extends BaseActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public FrameLayout flFlashAd;
    /**
     * Starts empty and is replaced by the tabs response; gotoMain passes whatever list it holds at
     * that moment.
     */
    public List<TabResponse> tabList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    public void initView() {
        // With the default false, a fresh install shows the dialog once. The flag is written only
        // from the dialog callbacks, and the second callback just calls the first, so either one
        // counts as consent.
        boolean first = SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false);
        if (!first) {
            DialogProtol confirmDialog = new DialogProtol(this, new AdapterClick2Listener<String>() {
                @Override
                public void setOnItemClickListener(int position, String s) {
                    SecurePreferences.getInstance().edit().putBoolean(PrefKeys.firstUserKey, true).apply();
                    // The SDKs are initialised only after consent is stored and before loadConfig;
                    // registerDevice later polls mbInitDone before it uses the ad SDK.
                    MyApplication.getApplication().initSdks();
                    loadConfig();
                }

                @Override
                public void setOnItemChildListener(int position, String s) {
                    setOnItemClickListener(position, s);
                }
            });
            confirmDialog.show();
        } else {
            loadConfig();
        }
    }

    public final void loadConfig() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // A user id is fetched only when none is stored. Nothing waits for this request, so on a
        // first launch showSplashAd may still read the empty default.
        if (TextUtils.isEmpty(userId)) {
            ApiCalls.fetchUserSettings(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    SecurePreferences.getInstance().edit().putString(PrefKeys.userIdKey, data).apply();
                }

                @Override
                public void failed(String message, String code) {

                }
            });
        }
        // Nothing waits for this request either. If it has not returned by the time gotoMain runs,
        // MainActivity receives the initial empty list, and a failed request leaves the list
        // empty.
        ApiCalls.fetchTabs(new ResponseCallback<List<TabResponse>>() {
            @Override
            public void onSuccess(List<TabResponse> data, String message) {
                tabList = data;
            }

            @Override
            public void failed(String message, String code) {

            }
        });
        ApiCalls.fetchVersionInfo(new ResponseCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse data, String message) {
                // Both flags store the inverse of the server value. A getIsAd() of 1 stores
                // adClose false and the splash ad is shown; any other value, such as 0, stores
                // true and the ad is skipped. hidePiggyKey follows the same rule.
                SecurePreferences.getInstance().edit().putBoolean(PrefKeys.adCloseKey, data.getIsAd() != 1).apply();
                SecurePreferences.getInstance().edit().putBoolean(PrefKeys.hidePiggyKey, data.getIsHidePiggy() != 1).apply();
                // The rest of the flow runs after this request, with the flags stored before if
                // it fails.
                registerDevice();
            }

            @Override
            public void failed(String message, String code) {
                registerDevice();
            }
        });
    }

    public final void registerDevice() {
        // retry every second until the ad SDK has finished initialising
        if (!MyApplication.mbInitDone) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerDevice();
                }
            }, 1000);
            return;
        }
        // The callback moves on to the splash ad whatever success reports, so a failed
        // registration does not stop the launch.
        MbVolcano.getInstance().RegisterDevice(FlashActivity.this, new MbWatchManListener() {
            @Override
            public void result(Boolean success) {
                showSplashAd();
            }
        });
    }

    public final void gotoMain() {
        // finish() removes the launch screen, so Back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class).putExtra("data", (Serializable) tabList));
        finish();
    }

    public final void showSplashAd() {
        // Defaults to false, so if no version response has ever been stored, the splash ad is
        // shown.
        Boolean adClose = SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey, false);
        if (adClose) {
            gotoMain();
            return;
        }
        SystemOutClass.syso("开屏加载", "加载");
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // The ad is sized to the full screen width and height and drawn into flFlashAd. Dismissal
        // and load errors both end in gotoMain; load and show only write a log line.
        new MbSplash(FlashActivity.this, AdConfig.splashAdId, userId, flFlashAd,
                ToolUtils.getScreenWidth(false),
                ToolUtils.getScreenHeight(false), new MbSplashListener() {
            @Override
            public void onAdDismiss() {
                gotoMain();
            }

            @Override
            public void onAdError(int errorCode, String message) {
                SystemOutClass.syso("开屏加载", message);
                gotoMain();
            }

            @Override
            public void onAdLoad() {
                SystemOutClass.syso("开屏加载", "加载中");
            }

            @Override
            public void onAdShow() {
                SystemOutClass.syso("开屏加载", "显示");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
