/*
 * Shows a full-screen splash ad and closes the screen once the ad ends or fails. initView first
 * reads a stored flag and finishes at once when it is set, so no ad is requested. Otherwise it
 * builds an MbSplash inside flFlashAd, sized to the screen and tagged with the stored user id. The
 * error and dismiss callbacks both finish the activity, and onDestroy empties the container and
 * calls isDestroy on the splash.
 */
package com.ixterex.gyong.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.tools.MbSplash;

import unnamed.AdConfig;
import unnamed.PrefKeys;

/**
 * 开屏页
 */

public class SplashActivity extends BaseActivity {
    /**
     * Container the ad SDK draws into; assigned by SplashActivity_ViewBinding.
     */
    public FrameLayout flFlashAd;

    public MbSplash splash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView() {
        // When the stored flag is true the activity ends before any ad is created, so splash stays
        // null and onDestroy skips it.
        Boolean adClose = SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey, false);
        if (adClose) {
            finish();
            return;
        }


        // An empty string is passed when no user id has been stored.
        String uid = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // The ad is given the full screen width and height and placed in flFlashAd.
        splash = new MbSplash(this, AdConfig.splashId, uid, flFlashAd, ToolUtils.getScreenWidth(false), ToolUtils.getScreenHeight(false), new MbSplashListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(int code, String message) {
                // A load error ends the splash as well, so the screen does not stay open without
                // an ad.
                finish();

            }

            @Override
            public void onAdDismiss() {
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flFlashAd != null) {
            flFlashAd.removeAllViews();
        }
        if (splash != null) {
            splash.isDestroy();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for back without calling super skips the default back handling, so back
        // does not close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
