/*
 * Sets up app-wide state for every process of the app. A static block gives each
 * SmartRefreshLayout a default header and footer, and attachBaseContext installs MultiDex.
 * onCreate stores the singleton and runs initSdks only when the first-user flag is saved as true.
 * In the main process it also counts started activities to force a splash screen after more than
 * 30 seconds in the background. Initialization is chained: initSdks looks up the OAID, then calls
 * initMbAdSdk, whose success callback starts initDpSdk and MbVolcano; these set the static done
 * flags.
 */
package com.ixterex.gyong;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixterex.gyong.activities.SplashActivity;
import com.ixterex.gyong.utils.PushHelper;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.R;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.tools.MbAdSdk;
import com.mb.adsdk.tools.MbVolcano;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.PrefKeys;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance and getApplication return null until then.
     */
    public static MyApplication instance;
    public static IWXAPI wxApi;
    /**
     * Created in initSdks, so it stays null when onCreate skips SDK setup.
     */
    public static TTAdNative mTTAdNative;
    /**
     * Set to true when DPSdk.start reports completion, whatever success value the callback
     * receives.
     */
    public static Boolean dpInitDone=false;
    /**
     * Set to true in the MbVolcano result callback even when succeed is false.
     */
    public static Boolean mbInitDone=false;
    public static Boolean pendingFlag=false;
    public long lastStartTime;
    /**
     * Epoch milliseconds, written only when the started-activity count drops to 0; it starts at 0.
     */
    public long lastStopTime;
    /**
     * Number of started but not yet stopped activities: raised in onActivityStarted, lowered in
     * onActivityStopped, and only tracked in the main process.
     */
    public int activeCount = 0;
    public static boolean enabled = true;
    public static Activity currentActivity;//当前界面

    static {
        // Runs once when the class loads, before any layout is built, so later SmartRefreshLayouts
        // use these creators unless they set their own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate touches
        // classes from them.
        MultiDex.install(this);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // When the flag is absent or false, no SDK starts here, leaving wxApi, mTTAdNative and
        // both done flags at their defaults.
        if (SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false)) {
            initSdks();
        }
        //判断进程是否是你的app包名
        String currentProcessName = getCurrentProcessName(this);
        // A null process name or a name other than the package name means a secondary process,
        // which skips activity tracking.
        if (currentProcessName != null && currentProcessName.equals(getPackageName())) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

                }
                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    boolean firstUser = SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false);
                    lastStartTime = new Date().getTime();
                    // Checked before the count is raised, so only the first start after a full
                    // stop qualifies. Example: stop at 100000 ms and start at 135000 gives 35 > 30
                    // and a splash. A gap of 30999 ms divides to 30, so no splash. On a cold start
                    // lastStopTime is 0, so the gap is always large.
                    if (activeCount == 0&&firstUser && (((lastStartTime -lastStopTime)/1000)>30)
                            && !activity.getLocalClassName().contains("activities.FlashActivity")){ //如果上次停止活动超过30秒的话，强制闪屏
                        Intent intent = new Intent(getInstance(), SplashActivity.class);
                        // Started from the activity being shown, which stays underneath
                        // SplashActivity.
                        activity.startActivity(intent);
                    }
                    activeCount ++;
                    SystemOutClass.syso("appliction:",activeCount);
                }
                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Each resume overwrites it, so it holds the most recently resumed activity.
                    currentActivity = activity;
                    SystemOutClass.syso("appliction:","前台");
                }
                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    SystemOutClass.syso("appliction:","暂停");
                }
                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    SystemOutClass.syso("appliction:","停止");
                    activeCount--;
                    // When switching screens, the new activity starts before the old one stops, so
                    // the count stays above 0 and the background timer is not reset.
                    if (activeCount == 0){
                        lastStopTime = new Date().getTime();
                    }
                    SystemOutClass.syso("appliction:",activeCount);
                }
                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

                }
                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    SystemOutClass.syso("appliction:","销毁");
                }

            });
        }
    }

    /**
     * Initializes AppLog with its config, then inits DPSdk from the bundled JSON settings and
     * starts it. It is called from the MbInit success callback only if TTAdSdk already reports
     * success.
     */
    public final void initDpSdk() {
        //穿山甲sdk
        final InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "YOUR_APPLOG_CHANNEL");
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(this, config);
        DPSdk.init(this,"SDK_Setting_5169655.json",new DPSdkConfig.Builder()
                .debug(false)
                .build());

        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean b, String s) {
                dpInitDone = true;
            }
        });

    }

    /**
     * Passes the saved aid and oaid, or empty strings, to MbInit. On success the returned code
     * replaces the stored aid, so the next launch sends that code as aid.
     */
    public final void initMbAdSdk() {
        String aid = SecurePreferences.getInstance().getString(PrefKeys.aidKey,"");
        String oaid = SecurePreferences.getInstance().getString(PrefKeys.oaidKey,"");

        MbAdSdk.MbInit(MyApplication.instance, "YOUR_MB_APP_ID", ToolUtils.getInitParam(false),
                "YOUR_MB_ACCOUNT_ID", aid, oaid, false, false, new MbInitListener() {
            @Override
            public void success(String code, int codemsg, String msg) {//成功
                SecurePreferences.getInstance().edit().putString(PrefKeys.aidKey,code).apply();
                if (TTAdSdk.isInitSuccess()){
                    initDpSdk();
                }

                // Constructed only after MbInit succeeds. If MbInit never succeeds, mbInitDone
                // stays false.
                new MbVolcano(MyApplication.getInstance(),
                        "YOUR_VOLCANO_APP_ID", "DMGgAmZw92gM+1TmY8X4xcsmsn7PnoIUj1TndTCVmcMi6Vuiau8bgySYcSENmCINtWGM6KHftQAlzOFkBOAKdEMje+TY6XqH0cDaazYem/Qyo7mpGOU6zSVxoim/mw/FEXdp3y/v0/yLtdj2/CAniY5M/8hENv4V4rlymZbmLcQvX3kYAQs3jF4xjqjB+RKYjTTNhlbuk4P1yaVHDUcmXaipEq1SY9LKApAm+RBx9a5CnPvSS2OXvGh9gcUwps6tzvPkBjcz0uuzxR2GfF0Ap5HuSrHMBbUpXr515ELKItiETc7E",
                        new MbWatchManListener() {
                            @Override
                            public void result(Boolean succeed) {
                                mbInitDone = true;
                            }
                        });
            }
        });

    }

    /**
     * Runs in this order: push setup on a background thread, WX registration, ad native creation,
     * and finally the MB ad SDK. The MB ad SDK waits until an OAID is cached or a lookup has
     * answered.
     */
    public void initSdks(){
        //判断进程是否是你的app包名
        String currentProcessName = getCurrentProcessName(this);
        if (currentProcessName != null && currentProcessName.equals(getPackageName())) {
            // A second main-process check, using the push library's own test, guards only the push
            // setup.
            if (UMUtils.isMainProgress(this)) {
                // 主进程初始化
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushHelper.init(getApplicationContext());
                    }
                }).start();
            }
            //wx初始化
            wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), AppConstants.wxAppId, true);
            wxApi.registerApp(AppConstants.wxAppId);
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

            String oaid = SecurePreferences.getInstance().getString(PrefKeys.oaidKey,"");
            // With no cached OAID, the lookup is asynchronous. Only a non-empty answer is saved,
            // but initMbAdSdk runs either way. An empty answer therefore means MbInit gets an
            // empty oaid, and the lookup repeats on the next launch.
            if (TextUtils.isEmpty(oaid)){
                UMConfigure.getOaid(this, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String s) {
                        if (!TextUtils.isEmpty(s)){
                            SecurePreferences.getInstance().edit().putString(PrefKeys.oaidKey,s).apply();
                        }
                        initMbAdSdk();
                    }
                });
            }else {
                initMbAdSdk();
            }

        }

    }


    /**
     * Finds the running process whose pid matches this one. A null context or no match returns
     * null, which callers treat as not the main process.
     */
    public final String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }



    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static MyApplication getApplication() {
        return instance;
    }




}
