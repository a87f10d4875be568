/*
 * Hosts the main screen: it builds one ViewPager2 page per tab descriptor and binds a TabLayout to
 * it, then drives a circular progress ring whose fill is tied to video playback. Tab descriptors
 * arrive as the "data" intent extra or, if absent or empty, from ApiCalls.fetchTabs, and setupTabs
 * turns them into fragments, tab views and selection styling. Ring state lives in roundResponse,
 * progress, welfareMode and the Timer/Handler pair, and progress is persisted per user in
 * SecurePreferences. Startup chains the gift dialog, then the rank dialog or nothing, then the
 * version check, and string events on EventBus start, stop and refresh the ring and its dialogs.
 */
package com.ixterex.gyong.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.ViewPagerAdapter;
import com.ixterex.gyong.dialog.DialogInspireTip;
import com.ixterex.gyong.dialog.DialogNewGift;
import com.ixterex.gyong.dialog.DialogRank;
import com.ixterex.gyong.dialog.DialogRank2;
import com.ixterex.gyong.dialog.DialogRound;
import com.ixterex.gyong.dialog.DialogRoundDraw;
import com.ixterex.gyong.dialog.DialogSecondary;
import com.ixterex.gyong.dialog.DialogVersion;
import com.ixterex.gyong.fragment.EmptyFragment;
import com.ixterex.gyong.fragment.FullFragment;
import com.ixterex.gyong.fragment.HomeFragment;
import com.ixterex.gyong.fragment.MineFragment;
import com.ixterex.gyong.fragment.NovelFragment;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.requests.EventBusRequest;
import com.ixterex.gyong.networds.responses.NewGiftResponse;
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.networds.responses.TabResponse;
import com.ixterex.gyong.networds.responses.TaskRewardResponse;
import com.ixterex.gyong.networds.responses.VersionResponse;
import com.ixterex.gyong.networds.responses.VideoRoundResponse;
import com.ixterex.gyong.networds.responses.VideoRoundWithdrawResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.CircularProgressView;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbInsert;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.HomeType;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.ApiCalls;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import com.google.android.material.tabs.TabLayoutMediator;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 首页
 */
public class MainActivity extends BaseActivity {
    /**
     * Stays null until setupTabs or onResume installs an adapter; onResume uses the null check to
     * know whether any adapter exists yet.
     */
    public ViewPagerAdapter adapter;
    /**
     * Filled by setupTabs in tab order, one fragment per recognised page class; a tab whose page
     * class matches no case in the switch adds nothing here.
     */
    public final List<BaseFragment> fragments = new ArrayList<>();
    public TabLayout tabMain;
    public ViewPager2 vpHome;
    /**
     * Starts at -1 so the first press is compared against a time far in the past and only shows
     * the exit tip.
     */
    public long lastBackPressTime = -1;
    public List<TabResponse> tabs=new ArrayList<>();
    public RelativeLayout rlProgress;
    public CircularProgressView circularProgressView;
    public LottieAnimationView laRound, laRedbag;
    /**
     * Ring ticks, one per 50 ms timer period; mirrored to SecurePreferences under userId +
     * roundProgressKey on every tick and reset to 0 after a withdrawal.
     */
    public int progress = 0;
    /**
     * Used as the prefix of the progress preference key, so each account keeps its own ring
     * progress; re-read on LOGIN_STATE_CHANGED.
     */
    public String userId = "";
    /**
     * Owned by startRoundTimer and cancelled and cleared by stopRoundTimer; at most one timer
     * exists because a new one is only made after stopRoundTimer.
     */
    public TimerTask progressTask;
    public Timer progressTimer;
    public ImageView ivRound;
    public DialogRound roundDialog;
    public VideoRoundResponse roundResponse;
    /**
     * True when the first tab or the selected tab is a welfare page; while set, the ring is
     * hidden, the timer refuses to start and the round dialog is not shown.
     */
    public boolean welfareMode = false;//福利模式
    public DialogInspireTip inspireDialog;
    /**
     * Kept so the gift dialog's confirm callback can read the id, code and ad flag of the gift it
     * was built from.
     */
    public NewGiftResponse newGift;
    /**
     * Held in a field because the onAdCache callback must call showInsert on the same instance
     * that loaded the ad.
     */
    public MbInsert mbInsert;

    /**
     * 刷新圆圈状态
     */
    private void refreshRound() {
        // Stops any running timer first so no queued tick changes the ring while it is being
        // redrawn; this method only redraws and never restarts the timer, that is left to
        // startRoundTimer on VIDEO_START. If roundResponse is absent, hidden, has zero seconds
        // without status 2, or welfare mode is on, the widgets keep whatever visibility they had.
        stopRoundTimer();
        if (roundResponse != null && roundResponse.getIsHide() != 1 &&
                (roundResponse.getStatus() == 2 || roundResponse.getSecond() != 0) && !welfareMode) {

            // Status 2 gets a fixed look: static icon, ring drawn full at 100/100 and the red bag
            // animation rewound to its first frame.
            if (roundResponse.getStatus()==2){
                ivRound.setVisibility(View.VISIBLE);
                laRound.setVisibility(View.GONE);
                rlProgress.setVisibility(View.VISIBLE);
                circularProgressView.setProgress(100);
                circularProgressView.setMaxProgress(100);
                laRedbag.cancelAnimation();
                laRedbag.setProgress(0);
                return;
            }

            // An empty token means logged out; a logged-out user sees a full ring with the reward
            // animations playing but no countdown.
            String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey,"");
            rlProgress.setVisibility(View.VISIBLE);
            //如果未登录，只展示红包状态
            if (TextUtils.isEmpty(token)){
                laRound.setVisibility(View.VISIBLE);
                laRound.playAnimation();
                laRedbag.playAnimation();
                circularProgressView.setProgress(100);
                circularProgressView.setMaxProgress(100);
                return;
            }
            progress = SecurePreferences.getInstance().getInt(userId + PrefKeys.roundProgressKey, 0);
            // The timer ticks every 50 ms, i.e. 20 times a second, so the maximum is seconds × 20;
            // for example 30 seconds gives 600 ticks.
            circularProgressView.setMaxProgress(roundResponse.getSecond() * 20);
            circularProgressView.setProgress(progress);
            // Reaching the maximum means the countdown finished earlier, so the collectable state
            // is shown again instead of restarting the count.
            if (progress>=circularProgressView.getMaxProgress()){
                laRound.setVisibility(View.VISIBLE);
                laRound.playAnimation();
                laRedbag.playAnimation();
                laRound.playAnimation();
            }else {
                laRound.setVisibility(View.GONE);
                laRound.cancelAnimation();
                laRound.setProgress(0);
                laRedbag.cancelAnimation();
                laRound.cancelAnimation();
            }

            if (welfareMode) {
                rlProgress.setVisibility(View.GONE);
                ivRound.setVisibility(View.GONE);
                laRound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares the local version name with the server's by plain string equality, so any
     * difference, older or newer, shows DialogVersion. A null response or a failed request shows
     * nothing.
     */
    public final void checkVersion() {
        ApiCalls.checkAppVersion(new ResponseCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response, String string) {
                //检查更新操作
                String versionName = ToolUtils.getVersionName(false);
                if (response != null) {
                    if (!versionName.equals(response.getVersion())) {
                        DialogVersion dialog = new DialogVersion(MainActivity.this,
                                response);
                        dialog.show();
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
            }
        });
    }

    public final void stopRoundTimer() {
        // Removes ticks already queued on the main looper; without this, a message posted just
        // before cancel could still advance or complete the ring after it was stopped.
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            // Cleared because a cancelled java.util.Timer cannot schedule again; startRoundTimer
            // relies on null to create a fresh one.
            progressTimer = null;
        }

        if (progressTask != null)
            progressTask.cancel();
    }

    /**
     * Uses the same eligibility rules as refreshRound, then restores saved progress and schedules
     * a tick every 50 ms starting at once, but only for a logged-in user whose progress is below
     * the maximum. Example: 15 seconds gives a maximum of 300; with 120 saved, 180 more ticks
     * finish the ring in about 9 seconds.
     */
    public final void startRoundTimer() {
        if (roundResponse != null && roundResponse.getIsHide() != 1 &&
                (roundResponse.getStatus()==2 || roundResponse.getSecond() != 0) && !welfareMode) {
            if (roundResponse.getStatus()==2){
                ivRound.setVisibility(View.VISIBLE);
                laRound.setVisibility(View.GONE);
                rlProgress.setVisibility(View.VISIBLE);
                circularProgressView.setProgress(100);
                circularProgressView.setMaxProgress(100);
                laRedbag.cancelAnimation();
                laRedbag.setProgress(0);
                return;
            }

            String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey,"");
            if (TextUtils.isEmpty(token))
                return;
            progress = SecurePreferences.getInstance().getInt(userId + PrefKeys.roundProgressKey, 0);
            circularProgressView.setMaxProgress(roundResponse.getSecond() * 20);
            circularProgressView.setProgress(progress);

            if (progress<circularProgressView.getMaxProgress()) {
                // Clears any previous timer and task so that repeated VIDEO_START events never run
                // two timers against the same ring.
                stopRoundTimer();
                // Runs on the Timer's background thread, so it only reads the view's progress and
                // posts messages; all view changes happen in the handler on the main thread.
                progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message;
                        // Progress rises by exactly one per tick from below the maximum, so the
                        // equality check is reached at the maximum and then posts the completion
                        // message instead of another tick.
                        if (circularProgressView.getProgress() == circularProgressView.getMaxProgress()) {
                            message = handler.obtainMessage(2);
                        } else {
                            message = handler.obtainMessage(1);
                            message.arg1 = circularProgressView.getProgress() + 1;
                        }
                        handler.sendMessage(message);
                    }
                };

                // Always null at this point because stopRoundTimer on the line above cleared it.
                if (progressTimer == null) {
                    progressTimer = new Timer();
                    progressTimer.schedule(progressTask, 0, 50);
                }
            }
        }
    }

    /**
     * What 1 carries the new progress in arg1 and updates the field, the ring and the saved value
     * together, so a restart resumes where it stopped; what 2 marks completion, plays the reward
     * animations and stops the timer.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:
                    progress = msg.arg1;
                    circularProgressView.setProgress(msg.arg1);
                    SecurePreferences.getInstance().edit().putInt(userId + PrefKeys.roundProgressKey,msg.arg1).apply();
                    break;
                case 2:
                    //红包计时完毕
                    laRound.setVisibility(View.VISIBLE);
                    laRedbag.playAnimation();
                    laRound.playAnimation();
                    stopRoundTimer();
                    break;
            }

        }
    };

    /**
     * Reads the user id fresh from preferences (shadowing the field) and creates the interstitial;
     * it is shown as soon as it is cached, and the dismiss, error and show callbacks do nothing.
     */
    public final void showInsertAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey,"");
        mbInsert = new MbInsert(MainActivity.this, AdConfig.insertAdId, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                mbInsert.showInsert();
            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdError(int code, String msg, int platformCode) {

            }

            @Override
            public void onAdShow() {

            }
        });
    }

    /**
     * Registers for EventBus at most once, reads the tab list, user id and saved progress, then
     * builds pages directly or after fetching tabs. loadRoundInfo(1) loads the ring without
     * touching any open round dialog, and loadNewGift starts the startup dialog chain.
     */
    @Override
    public void initView() {
        tabMain = findViewById(R.id.tab_main);
        vpHome = findViewById(R.id.vp_home);
        rlProgress = findViewById(R.id.rl_progress);
        circularProgressView = findViewById(R.id.circularProgressView);
        laRound = findViewById(R.id.la_round);
        laRedbag = findViewById(R.id.la_redbag);
        ivRound = findViewById(R.id.iv_round);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Unchecked cast of the serialized extra; a missing extra yields null and falls through to
        // loadTabs below.
        tabs= (List<TabResponse>) getIntent().getSerializableExtra("data");
        userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey,"");
        progress = SecurePreferences.getInstance().getInt(userId+ PrefKeys.roundProgressKey,0);

        //通过反射替换播放器工厂
        VideoViewConfig playerConfig=VideoViewManager.getConfig();
        try {
            // Replaces the private mPlayerFactory field of the player config with AndroidMediaPlayerFactory.create() by
            // reflection. If the field is missing or inaccessible, the exception is printed and
            // startup continues with the config unchanged.
            Field field=playerConfig.getClass().getDeclaredField("mPlayerFactory");
            field.setAccessible(true);
            field.set(playerConfig, AndroidMediaPlayerFactory.create());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(tabs==null||tabs.isEmpty()){
            loadTabs();
        }else {
            setupTabs();
        }
        loadRoundInfo(1);
        loadNewGift();
    }

    /**
     * Failure goes straight to the version check. On success a visible gift opens its dialog;
     * otherwise, including a null response, the rank dialog is tried, and the version check runs
     * in both cases. On confirm, an interstitial is shown first only when isWatch is false and the
     * gift has isAd == 1, then the claim is sent with isWatch as its last flag.
     */
    public final void loadNewGift() {
        ApiCalls.fetchNewGift(new ResponseCallback<NewGiftResponse>() {
            @Override
            public void failed(String errCode, String errMsg) {
                checkVersion();
            }

            @Override
            public void onSuccess(NewGiftResponse response, String msg) {
                if (response != null&&response.getIsHide()!=1) {
                    newGift=response;
                    DialogNewGift dialog=new DialogNewGift(MainActivity.this,response);
                    dialog.setOnConfirmListener(new DialogNewGift.GiftConfirmListener() {
                        @Override
                        public void onConfirm(int type, int amount, Boolean isWatch) {
                            if (!isWatch){
                                if (newGift.getIsAd()==1)
                                    showInsertAd();
                            }
                            claimTask(newGift.getId(), newGift.getCode(),type,amount,isWatch);
                        }
                    });
                    dialog.show();
                }else {
                    loadRank();
                }
                checkVersion();
            }
        });
    }

    /**
     * Does nothing when logged out or when the request fails. A count above 1 shows DialogRank2
     * without data, exactly 1 shows DialogRank with the response, and 0 or less shows nothing.
     */
    public final void loadRank() {
        String token=SecurePreferences.getInstance().getString(PrefKeys.tokenKey,"");
        if (TextUtils.isEmpty(token))
            return;
        ApiCalls.fetchRankInfo(new ResponseCallback<RankResponse>() {
            @Override
            public void failed(String errCode, String errMsg) {
            }

            @Override
            public void onSuccess(RankResponse response, String msg) {
                if (response.getNum()>0){
                    if (response.getNum()>1){
                        DialogRank2 dialog=new DialogRank2(MainActivity.this);
                        dialog.show();
                    }else{
                        DialogRank dialog=new DialogRank(MainActivity.this,response);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Clicks on the ring container are handled in onClick below.
        rlProgress.setOnClickListener(this);
    }

    public final void loadTabs() {
            // On success the fetched list replaces tabs and the pages are built; on failure
            // nothing is built and the pager keeps whatever adapter onResume gave it.
            ApiCalls.fetchTabs(new ResponseCallback<List<TabResponse>>() {
                @Override
                public void onSuccess(List<TabResponse> response, String str) {
                    tabs=response;
                    setupTabs();
                }

                @Override
                public void failed(String code, String message) {
                    
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Turns each tab's page class into a fragment: "index" and "ks_video" both become HomeFragment
     * with a different type argument, "shore_video" becomes FullFragment, "novel" NovelFragment,
     * "welfare" MineFragment and "withdraw" an EmptyFragment, since that tab opens IngotActivity
     * instead of its page. Starting with a welfare tab turns welfare mode on before anything else
     * runs.
     */
    public final void setupTabs() {

        if(tabs.get(0).getPageClass().equals("welfare"))
            welfareMode=true;

        for(TabResponse tab:tabs){
            switch (tab.getPageClass()){
                case "index":
                    // Each of the three video-type cases overwrites this shared index, so when
                    // several video tabs exist the last one in the list wins.
                    AppConstants.videoTabIndex=tabs.indexOf(tab);
                    BaseFragment fragment = new HomeFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("type", HomeType.LongVideo.getType());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    break;
                case "ks_video":
                    AppConstants.videoTabIndex=tabs.indexOf(tab);
                    BaseFragment fragment1 = new HomeFragment();
                    Bundle bundle1=new Bundle();
                    bundle1.putInt("type", HomeType.ShoreVideo.getType());
                    fragment1.setArguments(bundle1);
                    fragments.add(fragment1);
                    break;
                case "novel":
                    fragments.add(new NovelFragment());
                    break;
                case "shore_video":
                    AppConstants.videoTabIndex=tabs.indexOf(tab);
                    fragments.add(new FullFragment());
                    break;
                case "welfare":
                    fragments.add(new MineFragment());
                    break;
                case "withdraw":
                    fragments.add(new EmptyFragment());
                    break;
            }
        }
        // Swiping is turned off, so pages change only through tab taps, SWITCH_TAB events and
        // setCurrentItem.
        vpHome.setUserInputEnabled(false);
        // Keeps every page except the current one cached. With 5 tabs the limit is 4; ViewPager2
        // refuses 0, so a single tab gets 1.
        vpHome.setOffscreenPageLimit(Math.max(tabs.size()-1, 1));//设置缓存fragment，避免重复加载
        vpHome.setAdapter(adapter = new ViewPagerAdapter(this, fragments));

        /*
         * TabLayout 的绑定
         * 连接之后TabLayout可以修改的属性不多
         * 需要改的改这里面
         */
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabMain, vpHome, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.item_main);
                tab.getCustomView().setTag(position);
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getResources().getColor(R.color.tabNormalColor));
                tv.setText(tabs.get(position).getTitle());
                ImageView icon=tab.getCustomView().findViewById(R.id.icon);
                ImageLoader.load(tabs.get(position).getIcon(),icon);
                // The withdraw tab consumes every touch event by returning true, so it is never
                // selected and its EmptyFragment never shows; the action runs only on ACTION_UP.
                // Other tabs return false and select normally.
                tab.getCustomView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int position = (int) v.getTag();
                        if(tabs.get(position).getPageClass().equals("withdraw")){
                            //元宝
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey,""))) {
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, IngotActivity.class));
                                } else {
                                    jumpLogin(EventKeys.LOGIN);
                                }
                            }
                            return true;
                        }else {
                            return false;
                        }
                    }
                });
            }
        });
        // Must follow setAdapter above, since TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter.
        tabLayoutMediator.attach();
        tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a welfare page (matched with contains) hides the ring; leaving it
                // clears welfare mode and redraws the ring only if it was hidden. The redraw does
                // not restart the timer, which waits for the next VIDEO_START.
                updateTabView(tab, 1);
                //福利页面数据隐藏
                if(tabs.get(tab.getPosition()).getPageClass().contains("welfare")){
                    welfareMode=true;
                    rlProgress.setVisibility(View.GONE);
                    ivRound.setVisibility(View.GONE);
                    laRound.setVisibility(View.GONE);
                }else {
                    welfareMode=false;
                    if (rlProgress.getVisibility()==View.GONE)
                        refreshRound();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, 2);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after attach, so the first tab's selected style is applied here by
        // hand.
        updateTabView(tabMain.getTabAt(0), 1);
        // A push notification (PushActivity) names the page to open.
        vpHome.setCurrentItem(getIntent().getIntExtra("pageIndex", 0), false);
    }

    /**
     * Mode 1 styles a selected tab: the "shore_video" page gets a dark bar with white text and a
     * black status bar, any other page a white bar with black text and the primary-colour status
     * bar, and the selected icon comes from getIcond. Any other mode restores the normal colour
     * and the getIcon image.
     */
    public final void updateTabView(TabLayout.Tab tab, int mode) {
        TextView tv = tab.getCustomView().findViewById(R.id.tv);
        ImageView icon=tab.getCustomView().findViewById(R.id.icon);
        if(mode==1){
            if(tabs.get(tab.getPosition()).getPageClass().equals("shore_video")){
                tv.setTextColor(getResources().getColor(R.color.white));
                tabMain.setBackgroundColor(getResources().getColor(R.color.black));
                statusBarHelper.statusBarColor(R.color.black).init();
            }else{
                tv.setTextColor(getResources().getColor(R.color.black));
                tabMain.setBackgroundColor(getResources().getColor(R.color.white));
                statusBarHelper.statusBarColor(R.color.colorPrimary).init();
            }
            ImageLoader.load(tabs.get(tab.getPosition()).getIcond(), icon);
        }else {
            tv.setTextColor(getResources().getColor(R.color.tabNormalColor));
            ImageLoader.load(tabs.get(tab.getPosition()).getIcon(), icon);
        }
    }

    /**
     * EventBus routes by parameter type, so only EventBusRequest posts land here. SWITCH_TAB
     * carries the target page index as a string, parsed with Integer.valueOf, so it has to be a
     * decimal integer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(EventBusRequest request) {
        if (request.getName().equals(EventKeys.SWITCH_TAB)){
            vpHome.setCurrentItem(Integer.valueOf(request.getContext()));
        }
    }

    /**
     * A failed request hides all three ring widgets, and a null response changes nothing. A hidden
     * round, or one with zero seconds and a status other than 2, hides the ring and dismisses its
     * dialog; status 2 gets the static look; any other case redraws through refreshRound. Mode 2
     * also rebuilds an open round dialog from the new response via the showRoundDialog branch.
     */
    public final void loadRoundInfo(final int mode){
        ApiCalls.fetchVideoRound(new ResponseCallback<VideoRoundResponse>() {
            @Override
            public void failed(String errCode, String errMsg) {
                ivRound.setVisibility(View.GONE);
                laRound.setVisibility(View.GONE);
                rlProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(VideoRoundResponse response, String msg) {
                if (response != null) {
                    roundResponse=response;
                    if (roundResponse.getIsHide()!=1 && (roundResponse.getSecond()!=0 || roundResponse.getStatus()==2)){
                        if (response.getStatus()==2){
                            ivRound.setVisibility(View.VISIBLE);
                            laRound.setVisibility(View.GONE);
                            rlProgress.setVisibility(View.VISIBLE);
                            circularProgressView.setProgress(100);
                            circularProgressView.setMaxProgress(100);
                            laRedbag.cancelAnimation();
                            laRedbag.setProgress(0);
                        }else {
                            refreshRound();
                            if (mode==2 && roundDialog !=null && roundDialog.isShowing()){
                                refreshUser(EventKeys.showRoundDialog);
                            }
                        }
                    }else {
                        ivRound.setVisibility(View.GONE);
                        laRound.setVisibility(View.GONE);
                        rlProgress.setVisibility(View.GONE);
                        if (roundDialog !=null)
                            roundDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Requires roundResponse to be loaded, since its option id is sent; callers reach this only
     * from dialogs built from a non-null response. On success it shows the bean toast and, when
     * ingotToBean is set, a DialogSecondary. It then resets progress to 0 in memory, preferences
     * and the ring, and reloads round info with toBean as the mode, so toBean 2 refreshes an open
     * round dialog. The timer is not restarted here.
     */
    public final void withdrawRound(int type, int toBean, int otherValue, boolean ingotToBean) {
        showLoading();
        ApiCalls.applyVideoRoundWithdraw(roundResponse.getOptionId(), type, otherValue,
                new ResponseCallback<VideoRoundWithdrawResponse>() {
                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(VideoRoundWithdrawResponse response, String msg) {
                        dismissLoading();
                        ToastUtils.show("红包碎片+"+response.getBean());
                        if (ingotToBean){
                            Dialog dialog = new DialogSecondary(MainActivity.this, response.getBean(), response.getIngot(), "", 0,
                                    response.getIsIngotWithdraw()!=2);
                            dialog.show();
                        }
                        progress=0;
                        SecurePreferences.getInstance().edit().putInt(userId+ PrefKeys.roundProgressKey,progress).apply();
                        laRound.cancelAnimation();
                        laRound.setProgress(0);
                        laRound.setVisibility(View.GONE);
                        laRedbag.cancelAnimation();
                        laRedbag.setProgress(0);
                        circularProgressView.setProgress(0);
                        loadRoundInfo(toBean);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the tabs are still being fetched, this installs an adapter over the current,
        // possibly empty, fragment list; setupTabs replaces it once the tabs arrive.
        if (adapter==null) {
            vpHome.setAdapter(adapter = new ViewPagerAdapter(this, fragments));
        }
    }

    /**
     * Two presses within 3000 ms of elapsedRealtime exit. Example: a press at 10000 ms shows the
     * tip; a second at 12500 ms (2500 apart) exits, while one at 14000 ms (4000 apart) shows the
     * tip again and becomes the new reference.
     */
    @Override
    public void onBackPressed() {
        long backPressTime = SystemClock.elapsedRealtime();
        if (backPressTime - lastBackPressTime > 3 * 1000) {
            lastBackPressTime = backPressTime;
            // The tip is posted as a string event and handled by this activity's own
            // refreshUser(String) subscriber, which shows the toast.
            EventBus.getDefault().post(EventKeys.backPressTip);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share or login flows started from this activity
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // A logged-out user is sent to login. A logged-in user gets the draw dialog only once the
        // ring is full and the status is not 2; otherwise the tap does nothing.
        if(v.getId()==R.id.rl_progress){
            if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey,""))) {
                jumpLogin(EventKeys.LOGIN);
                return;
            }
            if(progress>=circularProgressView.getMaxProgress()){
                if(roundResponse!=null&&roundResponse.getStatus()!=2){
                    //弹窗提示
                    final DialogRoundDraw dialog = new DialogRoundDraw(MyApplication.currentActivity,
                            roundResponse, 1);
                    dialog.setOnConfirmListener(new DialogRoundDraw.ConfirmListener() {
                        @Override
                        public void onConfirm(int type, int toBean, int otherValue,boolean ingotToBean) {
                            withdrawRound(type, toBean,otherValue,ingotToBean);
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    /**
     * Unregistering and stopping the timer keep events and 50 ms ticks from reaching this
     * activity's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopRoundTimer();
    }

    /**
     * Receives every String event. AD_SHOW and AD_DISMISS open and close a tip dialog over
     * MyApplication.currentActivity. VIDEO_START and VIDEO_STOP run the ring timer, while the
     * NEWS_VIDEO_* events start or pause the open round dialog's own progress instead.
     * LOGIN_STATE_CHANGED re-reads the user id, so the progress key follows the account, before
     * reloading with mode 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(String name) {
        if (name.equals(EventKeys.AD_SHOW)) {
            if (MyApplication.currentActivity != null) {
                inspireDialog = new DialogInspireTip(MyApplication.currentActivity);
                inspireDialog.show();
            }
        } else if (name.equals(EventKeys.AD_DISMISS)) {
            if (inspireDialog != null && inspireDialog.isShowing()) {
                inspireDialog.cancel();
            }
        } else if (name.equals(EventKeys.showRoundDialog)) {
            //显示圆圈弹窗
            if (roundDialog!=null&&roundDialog.isShowing())
                roundDialog.dismiss();

            // Any open dialog has already been dismissed above, so for status 2 or welfare mode
            // the early return leaves no round dialog on screen.
            if (roundResponse!=null && roundResponse.getIsHide()!=1 && (roundResponse.getSecond()!=0 || roundResponse.getStatus()==2)){
                if (roundResponse.getStatus()==2 || welfareMode)
                    return;

                roundDialog=new DialogRound(MyApplication.currentActivity,roundResponse);
                roundDialog.setOnConfirmListener(new DialogRound.ConfirmListener() {
                    @Override
                    public void onConfirm(int type, int toBean, int otherValue,boolean ingotToBean) {
                        withdrawRound(type, toBean,otherValue,ingotToBean);
                    }
                });
                roundDialog.show();
            }
        } else if (name.equals(EventKeys.NEWS_VIDEO_START)) {
            if (roundResponse!=null && roundResponse.getIsHide()!=1) {
                if (roundResponse.getStatus()==2 || roundResponse.getSecond() != 0) {
                    // A round that has reached status 2 has its dialog closed, so the initProgress
                    // below only runs for a dialog still showing.
                    if (roundResponse.getStatus()==2){
                        if (roundDialog != null && roundDialog.isShowing()) {
                            roundDialog.dismiss();
                        }
                    }

                    if (roundDialog != null && roundDialog.isShowing()) {
                        roundDialog.initProgress();
                    }
                }
            }
        }else if(name.equals(EventKeys.NEWS_VIDEO_STOP)){
            if (roundResponse!=null && roundResponse.getIsHide()!=1) {
                if (roundResponse.getStatus()==2 || roundResponse.getSecond() != 0) {
                    if (roundResponse.getStatus()==2)
                        return;
                    if (roundDialog != null && roundDialog.isShowing()) {
                        roundDialog.stopTimer();
                    }
                }
            }
        }else if(name.equals(EventKeys.VIDEO_START)){
            startRoundTimer();
        }else if(name.equals(EventKeys.VIDEO_STOP)){
            stopRoundTimer();
        }else if(name.equals(EventKeys.refreshRound)){
            refreshRound();
        }else if(name.equals(EventKeys.LOGIN_STATE_CHANGED)){
            userId= SecurePreferences.getInstance().getString(PrefKeys.userIdKey,"");
            loadRoundInfo(2);
        }else if(name.equals(EventKeys.backPressTip)){
            ToastUtils.show("再按一次退出");
        }
    }

    /**
     * The toBean parameter carries the amount picked in the gift dialog, and the third API
     * argument is sent as null. The toast is chosen by the login state when the response arrives,
     * and ingotToBean, which is the gift dialog's isWatch flag, decides whether DialogSecondary
     * follows with the returned bean, ingot and amount.
     */
    public final void claimTask(Integer taskId, String code, int type, int toBean, boolean ingotToBean) {
        showLoading();
        ApiCalls.completeTask(taskId, code, null, type, toBean, new ResponseCallback<TaskRewardResponse>() {
            @Override
            public void failed(String errorCode, String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(TaskRewardResponse response, String msg) {
                                dismissLoading();
                if (!TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey,""))) {
                    ToastUtils.show("领取成功");
                } else {
                    ToastUtils.show("登录后领取奖励");
                }
                if (ingotToBean){
                    Dialog dialog = new DialogSecondary(MainActivity.this, response.getBean(), response.getIngot(), response.getAmount(),
                            0,response.getIsIngotWithdraw()!=2);
                    dialog.show();
                }

            }
        });
    }

}
