/*
 * Requests, shows and tracks ads from up to three ad platforms, chosen by the platform code on the
 * ReAdResponse's ad response, for banner, feed, splash, draw-feed, reward-video, interstitial and
 * full-screen-video placements. Each ad method first logs a request event, then builds the
 * platform's request and registers SDK callbacks. Those callbacks turn SDK events into analytics
 * events through collectAdInfo (render, display, click, error) and into calls on the caller's
 * AdViewClickLinstener (adSuccess, adFail, adClick, adClose). Results reach the caller only
 * through that listener, never as return values. Static fields hold the latest banner view, feed
 * holder, reward ad, interstitial and native-ad loader, so each of these exists once at a time,
 * shared by every caller.
 */
package com.ixterex.gyong.ad;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.constants.SpfKey;
import com.ixterex.gyong.dialog.DislikeDialog;
import com.ixterex.gyong.enums.AdStautsEnum;
import com.ixterex.gyong.enums.AdTypeEnum;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToolUtils;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.mediamain.android.view.holder.FoxTempletInfoFeedHolder;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Abstract with only static members, so it serves as a namespace of helpers rather than something
 * to instantiate; all shared state lives in the static fields below.
 */
public abstract class AdUtils {

    /**
     * Kept in a field so the onADReceive callback can reach the interstitial it belongs to and
     * show it; each insertAd call on the Translate platform overwrites it with the newest
     * instance.
     */
    private static UnifiedInterstitialAD unifiedInterstitialAD;//优量汇插屏
    /**
     * Held statically so the onADLoad callback can call showAD on the instance that just loaded; a
     * second inspireVideo call replaces it, after which callbacks of the first request would show
     * the second ad.
     */
    private static RewardVideoAD rewardVideoAD;
    /**
     * Only one feed holder lives at a time: flowAd destroys the previous holder before fetching a
     * new one from FoxNativeAdHelper.
     */
    private static FoxTempletInfoFeedHolder mFoxTempletInfoFeedHolder;//推啊信息流
    /**
     * Only one banner view lives at a time: bannerAd destroys any existing one before creating
     * another, and onADClosed destroys it and nulls the field.
     */
    private static UnifiedBannerView unifiedBannerView;//优量汇banner
    /**
     * Overwritten by every Translate-platform flowAd call; the loader must stay reachable until
     * its listener has delivered the loaded views.
     */
    private static NativeExpressAD nativeExpressAD;//优量汇原生广告

    //横幅广告
    public static void bannerAd(Activity mActivity, ReAdResponse reAdResponse, final int width, final int height, final int insert, final FrameLayout mForm, final AdViewClickLinstener adClickLinstener) {
        //穿上 和优量汇的横幅广告
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        // Every ad method logs a request event before branching, so request counts include
        // placements whose platform or type matches no branch below; in that case nothing more
        // happens and the listener is never called.
        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");
        // Platform codes come from AdTypeEnum; only Pangolin and Translate are handled for
        // banners, and within each only one type string ("c_banner" or "g_banner") leads to a
        // request.
        if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Pangolin.getCode()){
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setUserID(userId)
                    .setExpressViewAcceptedSize(width,height)
                    .build();
            // Any type other than "c_banner" falls out of the switch, leaving only the request
            // event logged and no listener callback.
            switch (reAdResponse.getAdResponse().getType()) {
                case "c_banner":
                    SystemOutClass.syso("穿山甲插入广告","请求");
                    // Relies on the application-wide TTAdNative instance held by MyApplication, so
                    // that instance must already be created when this runs.
                    MyApplication.mTTAdNative.loadBannerExpressAd(
                            adSlot,
                            new TTAdNative.NativeExpressAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    //广告错误
                                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                                    SystemOutClass.syso("穿山甲插入广告","错误："+ s);
                                    adClickLinstener.adFail(reAdResponse, String.valueOf(i), s);
                                }

                                @Override
                                public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                                    // An empty or null result returns silently: no error event is
                                    // logged and adFail is not called, so the caller receives no
                                    // callback for this request.
                                    if (list == null || list.size() <= 0) return;
                                    //随机选择广告
                                    final int random = (int) (Math.random() * list.size());
                                    final TTNativeExpressAd ad = list.get(random);
                                    // Render outcome and user actions arrive through this
                                    // listener; a click here both logs an event and calls adClick,
                                    // unlike the feed path where clicks are only logged.
                                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                        @Override
                                        public void onAdClicked(View view, int i) {
                                            collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                                            adClickLinstener.adClick(reAdResponse);
                                        }
                                        @Override
                                        public void onAdShow(View view, int i) {
                                            collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                                        }

                                        @Override
                                        public void onRenderFail(View view, String s, int i) {
                                            collectAdInfo(reAdResponse, AdStautsEnum.error.getType(), String.valueOf(i), s);
                                            SystemOutClass.syso("穿山甲插入广告","失败");
                                            adClickLinstener.adFail(reAdResponse, String.valueOf(i), s);
                                        }
                                        @Override
                                        public void onRenderSuccess(View view, float v, float v1) {
                                            // The rendered view is stored on the response before
                                            // adSuccess so the caller can later reach it from the
                                            // response; insert is passed through unchanged as the
                                            // caller's own position or tag.
                                            collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                                            reAdResponse.setView(view);
                                            adClickLinstener.adSuccess(view,insert,reAdResponse);
                                        }
                                    });

                                    // Without an Activity no dislike dialog is attached, so the
                                    // user has no way to close the ad through it and adClose is
                                    // never called on this path.
                                    if(mActivity!=null){
                                        DislikeDialog dislikeDialog = new DislikeDialog(mActivity);
                                        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                                            @Override
                                            public void onItemClick() {
                                                dislikeDialog.dismiss();
                                                //用户点击了不喜欢
                                                adClickLinstener.adClose(reAdResponse);
                                            }
                                        });

                                        ad.setDislikeDialog(dislikeDialog);
                                    }
                                    // Rendering is started only after the interaction listener is
                                    // set, so onRenderSuccess or onRenderFail lands on that
                                    // listener and drives the adSuccess or adFail callback.
                                    ad.render();//进行渲染
                                }
                            });
                    break;
            }
        }else  if(reAdResponse.getAdResponse().getPlat() == AdTypeEnum.Translate.getCode()){
            // Any type other than "g_banner" falls out of the switch after the request event, with
            // no listener callback.
            switch (reAdResponse.getAdResponse().getType()) {
                case "g_banner":
                    // Destroying the previous banner before creating a new one keeps the single
                    // static banner slot from holding a view that is still loading or showing.
                    if (unifiedBannerView != null) {
                        unifiedBannerView.destroy();
                        unifiedBannerView = null;
                    }
                    // Needs a non-null Activity for the banner view; the listener below maps
                    // receive to a render event plus adSuccess, exposure to a display event, click
                    // to a click event and no-ad to an error event plus adFail.
                    unifiedBannerView = new UnifiedBannerView(mActivity, reAdResponse.getAdResponse().getCodeNo(), new UnifiedBannerADListener() {
                        @Override
                        public void onADReceive() {
                            collectAdInfo(reAdResponse, AdStautsEnum.render.getType(), "", "");
                            SystemOutClass.syso("优量汇插入广告", "成功");
                            // The container mForm, not the banner view itself, is handed to
                            // adSuccess, since the banner is added into mForm further down.
                            adClickLinstener.adSuccess(mForm, insert, reAdResponse);
                        }

                        @Override
                        public void onADExposure() {
                            collectAdInfo(reAdResponse, AdStautsEnum.display.getType(), "", "");
                        }

                        @Override
                        public void onADClosed() {
                            // Closing empties the container and releases the static banner, so the
                            // next bannerAd call starts from an empty slot; the listener gets no
                            // adClose on this path.
                            if (mForm != null) {
                                mForm.removeAllViews();
                            }
                            if (unifiedBannerView != null) {
                                unifiedBannerView.destroy();
                                unifiedBannerView = null;
                            }
                        }

                        @Override
                        public void onADClicked() {
                            collectAdInfo(reAdResponse, AdStautsEnum.click.getType(), "", "");
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            collectAdInfo(reAdResponse, AdStautsEnum.error.getType(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                            SystemOutClass.syso("优量汇插入广告", "失败," + adError.getErrorMsg() + ";" + adError.getErrorCode());
                            adClickLinstener.adFail(reAdResponse, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        }

                        @Override
                        public void onADOpenOverlay() {
                        }

                        @Override
                        public void onADCloseOverlay() {
                        }
                    });
                    // loadAD starts the fetch; the view is attached to the container below right
                    // away, before onADReceive fires.
                    unifiedBannerView.loadAD();
                    // Passes 0 to the banner's refresh setting, overriding whatever refresh
                    // interval the SDK would otherwise use.
                    unifiedBannerView.setRefresh(0);
                    // The response keeps the banner view even before the ad arrives, so a caller
                    // reading it early gets a view that may still be empty.
                    reAdResponse.setView(unifiedBannerView);

                    // The view is added only when an Activity is present, and mForm must then be
                    // non-null; the width is the display width from the window manager minus a
                    // dp-converted 30 of padding.
                    if (mActivity != null) {
                        Point pt = new Point();
                        mActivity.getWindowManager().getDefaultDisplay().getSize(pt);
                        int mWidth = pt.x;
                        int bannerWidth = mWidth - ToolUtils.dp2px(30);
                        // Banner height keeps a 6.4 width-to-height ratio. Example: a 1080 px wide
                        // screen with dp2px(30) = 90 gives 990 px wide and round(990 / 6.4) =
                        // round(154.69) = 155 px high.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, Math.round(bannerWidth / 6.4f));
                        // If this method is called again, the earlier banner is destroyed but not
                        // removed from mForm here, so the container's contents are managed by the
                        // caller or by onADClosed.
                        mForm.addView(unifiedBannerView, layoutParams);
                    }
                    break;
            }
        }

    }

    /**
     * Loads one feed ad from the platform named by the response; on success the listener's
     * adSuccess receives the ad's view and the caller's insert value, and the same view is stored
     * on the response.
     */
    public static void flowAd(Activity mActivity, ReAdResponse reAdResponse,int width,int height, final int insert, final AdViewClickLinstener adClickLinstener) {
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");
        // The Pangolin branch requests an express feed ad sized to width by height; for the
        // Translate branch zero sizes are replaced, and the TUIYA branch ignores both sizes.
        if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Pangolin.getCode()){
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setUserID(userId)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
            // Failures here call adFail before logging the error event, the reverse of the banner
            // path; both still happen in the same callback.
            MyApplication.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    adClickLinstener.adFail(reAdResponse, String.valueOf(i), s);
                    SystemOutClass.syso("穿上甲信息流","错误："+ s);
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                }
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    SystemOutClass.syso("穿上甲信息流","请求数据："+(list == null ? 0 : list.size()));
                    // A null or empty list returns after logging the count, so the caller gets no
                    // adSuccess and no adFail for this request.
                    if (list == null || list.size() <= 0) return;
                    SystemOutClass.syso("穿上甲信息流","拉取");
                    //随机选择广告的下标
                    int index = new Random().nextInt(list.size());
                    // new Random().nextInt(size) yields 0 to size-1; with 4 ads the pick is one of
                    // indices 0, 1, 2 or 3, each equally likely.
                    final TTNativeExpressAd mTTAd = list.get(index);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                        }
                        @Override
                        public void onRenderFail(View view, String s, int i){
                            collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                            adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                            SystemOutClass.syso("穿上甲信息流","失败");
                        }
                        @Override
                        public void onRenderSuccess(View view, float v, float v1){
                            collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                            SystemOutClass.syso("穿上甲信息流","成功");
                            reAdResponse.setView(view);
                            // Unlike the banner path, the feed path also stores the ad object on
                            // the response so the caller can act on it later, not only on its
                            // view.
                            reAdResponse.setTtNativeExpressAd( mTTAd);
                            adClickLinstener.adSuccess(view,insert,reAdResponse);
                        }
                    });
                    // The dislike dialog is attached only when an Activity is given; choosing a
                    // dislike item dismisses the dialog and calls adClose.
                    if(mActivity!=null){
                        DislikeDialog dislikeDialog = new DislikeDialog(mActivity);
                        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                            @Override
                            public void onItemClick() {
                                dislikeDialog.dismiss();
                                //用户点击了不喜欢
                                adClickLinstener.adClose(reAdResponse);
                            }
                        });
                        mTTAd.setDislikeDialog(dislikeDialog);
                    }
                    // Rendering starts after both the interaction listener and the optional
                    // dislike dialog are attached, so render results and dislike actions are both
                    // wired in before any callback can fire.
                    mTTAd.render();//进行渲染
                }
            });
        }else if(reAdResponse.getAdResponse().getPlat() == AdTypeEnum.Translate.getCode()){
            // Zero width and height are replaced by -1 and -2 before building ADSize, so a caller
            // that passes 0 never sends a zero size to the Translate SDK.
            if(width==0) width=-1;
            if(height==0) height=-2;
            SystemOutClass.syso("优量汇原生广告","请求");
            ADSize adSize=new ADSize(width,height);
            // Loader callbacks split the outcome in two steps: onADLoaded starts rendering, and
            // onRenderSuccess or onRenderFail then decides between adSuccess and adFail.
            nativeExpressAD=new NativeExpressAD(mActivity,adSize, reAdResponse.getAdResponse().getCodeNo(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    adClickLinstener.adFail(reAdResponse,String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                    //广告请求失败回调方法
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                    SystemOutClass.syso("优量汇原生广告111",adError.getErrorCode()+adError.getErrorMsg());

                }
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    //广告加载成功回调方法
                    if(list!=null && list.size()>0){
                        // Only the first loaded view is used even if more come back; with one
                        // requested ad, the list normally holds that one.
                        NativeExpressADView adView = list.get(0);
                        // render() triggers onRenderSuccess or onRenderFail on the loader's
                        // listener above, which is where the view is stored and adSuccess is
                        // called.
                        adView.render();

                        adView.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoInit(NativeExpressADView nativeExpressADView) {
                                SystemOutClass.syso("优量汇原生广告视频",nativeExpressADView.getBoundData().getTitle());
                                SystemOutClass.syso("优量汇原生广告视频",nativeExpressADView.getBoundData().getDesc());
                                SystemOutClass.syso("优量汇原生广告视频","初始化");
                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                            }
                            @Override
                            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                            }
                            @Override
                            public void onVideoStart(NativeExpressADView nativeExpressADView) {

                            }
                            @Override
                            public void onVideoPause(NativeExpressADView nativeExpressADView) {

                            }
                            @Override
                            public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                            }
                            @Override
                            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                // A video playback error reaches the caller as adFail even if the
                                // ad view was already rendered and passed to adSuccess, so a
                                // caller can see success followed by failure.
                                adClickLinstener.adFail(reAdResponse, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                            }
                            @Override
                            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                SystemOutClass.syso("优量汇原生广告视频", "落地页");
                            }
                            @Override
                            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                            }
                            @Override
                            public void onVideoCached(NativeExpressADView nativeExpressADView) {

                            }

                        });
                    }else{
                        // An empty result is only logged, with no adFail, so the caller gets no
                        // callback for this request.
                        SystemOutClass.syso("优量汇原生广告","无广告");
                    }
                }
                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    SystemOutClass.syso("优量汇原生广告","渲染失败");
                    // A render failure reports empty code and message and logs no error event,
                    // unlike onNoAD which logs both.
                    adClickLinstener.adFail(reAdResponse,"","");
                }
                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                    SystemOutClass.syso("优量汇原生广告","渲染成功");
                    // The rendered view is stored on the response before adSuccess, matching the
                    // Pangolin branch so callers can treat both the same way.
                    reAdResponse.setView(nativeExpressADView);
                    adClickLinstener.adSuccess(nativeExpressADView,insert,reAdResponse);
                }
                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");

                }
                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                    SystemOutClass.syso("优量汇原生广告","点击");
                }
                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // Closing through the SDK's close control is passed on as adClose; the view is
                    // not removed here, so the caller must take it out of its layout.
                    adClickLinstener.adClose(reAdResponse);
                    SystemOutClass.syso("优量汇原生广告","广告");
                }
                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    //当广告点击后将要进入其他应用程序时通知
                    SystemOutClass.syso("优量汇原生广告","离开app");
                }
                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    SystemOutClass.syso("优量汇原生广告","展开遮盖时");
                }
                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    SystemOutClass.syso("优量汇原生广告","关闭遮盖时");
                }
            });
            //视频自动静音播放
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(2)
                    .setAutoPlayMuted(true)
                    .build());
            //下面这句代码加载广告，仅加载一条
            nativeExpressAD.loadAD(1);
        }else if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.TUIYA.getCode()){
            // The previous holder is destroyed before a new one is fetched, keeping one feed
            // holder alive at a time through the static field.
            if(mFoxTempletInfoFeedHolder!=null){
                mFoxTempletInfoFeedHolder.destroy();
            }
            // If the helper returns null, the branch below is skipped and the caller receives no
            // callback at all.
            mFoxTempletInfoFeedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
            SystemOutClass.syso("推啊信息流","请求");
            if(mFoxTempletInfoFeedHolder!=null){
                // Credentials come from Constants and must be set on the holder before loadInfoAd
                // is called.
                mFoxTempletInfoFeedHolder.setConfigInfo(Constants.FOX_ID, Constants.FOX_Sercet);
                // The code number is parsed with Integer.valueOf, so it must be a decimal integer
                // string; otherwise a NumberFormatException is thrown here, after the request
                // event has already been logged.
                mFoxTempletInfoFeedHolder.loadInfoAd(mActivity, Integer.valueOf(reAdResponse.getAdResponse().getCodeNo()), userId, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {
                    @Override
                    public void onError(String s) {
                        SystemOutClass.syso("推啊失败",s);
                        // Three different failure callbacks (onError, onFailedToReceiveAd,
                        // onLoadFailed) all map to adFail; only onFailedToReceiveAd carries a
                        // numeric code, the others pass empty strings.
                        adClickLinstener.adFail(reAdResponse,"",s);
                    }
                    @Override
                    public void onReceiveAd() {
                    }
                    @Override
                    public void onAdClick() {
                    }
                    @Override
                    public void onAdExposure() {
                    }
                    @Override
                    public void onFailedToReceiveAd(int i, String s) {
                        SystemOutClass.syso("推啊失败",s);
                        adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                    }
                    @Override
                    public void onLoadFailed() {
                        SystemOutClass.syso("推啊失败","");
                        adClickLinstener.adFail(reAdResponse,"","");
                    }
                    @Override
                    public void onCloseClick() {
                        adClickLinstener.adClose(reAdResponse);
                    }
                    @Override
                    public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
                        SystemOutClass.syso("推啊成功",list == null ? 0 : list.size());
                        // Only the first ad is used, and its view is both stored on the response
                        // and handed to adSuccess; an empty or null list is reported as adFail,
                        // unlike the other feed branches.
                        if(list!=null && list.size()>0){
                            IFoxTempletInfoFeedAd foxInfoAd = list.get(0);
                            reAdResponse.setView(foxInfoAd.getView());
                            adClickLinstener.adSuccess(foxInfoAd.getView(),insert,reAdResponse);
                        }else{
                            adClickLinstener.adFail(reAdResponse,"","");
                        }
                    }
                    @Override
                    public void onAdMessage(MessageData message) {
                    }
                    @Override
                    public void onAdActivityClose(String message) {
                    }

                });
            }
        }
    }

    //开屏
    public static void SplashAd(Activity mActivity, ReAdResponse reAdResponse, int width, int height, FrameLayout mForm, View skipView, final AdViewClickLinstener adClickLinstener) {
        // The user id from secure preferences is passed to the Pangolin request; an empty stored
        // id still produces a request, but collectAdInfo then logs nothing.
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");
        // For splash ads, adSuccess always receives a null view and insert 0, and the end of the
        // splash (skip, time over, dismiss) is reported through adClick rather than adClose.
        if (reAdResponse.getAdResponse().getPlat() == AdTypeEnum.Pangolin.getCode()) {
            // Splash requests use an image size (setImageAcceptedSize) instead of the express view
            // size used by the other Pangolin requests.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setIsAutoPlay(true)
                    .setUserID(userId)
                    .setImageAcceptedSize(width,height)
                    .build();
            //请求广告，调用开屏广告异步请求接口，对请求回来的开屏广告进行展示
            MyApplication.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(code),message);
                    adClickLinstener.adFail(reAdResponse,String.valueOf(code),message);
                }
                @Override
                public void onTimeout() {
                    // A timeout reports adFail with empty code and message and logs no error
                    // event, so timeouts do not appear among the analytics errors.
                    adClickLinstener.adFail(reAdResponse,"","");
                }
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // A null ad or a null container returns without any callback, so the caller is
                    // left waiting.
                    if (ad == null || mForm==null) return;
                    // adSuccess is called before the splash view is added, so the caller learns of
                    // success while the container is still empty.
                    adClickLinstener.adSuccess(null, 0, reAdResponse);
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The splash view is added to mForm as is, without layout parameters, and
                    // stays there until the caller removes it.
                    mForm.addView(view);
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // The splash's show event is logged as a render event, not as a
                            // display event as in the other placements.
                            collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                        }
                        @Override
                        public void onAdSkip() {
                            // Both skip and time over call adClick, so for this placement the
                            // listener's adClick marks that the splash has finished; real clicks
                            // only log an event.
                            adClickLinstener.adClick(reAdResponse);
                        }

                        @Override
                        public void onAdTimeOver() {
                            adClickLinstener.adClick(reAdResponse);
                        }
                    });
                }
            });
        }else  if (reAdResponse.getAdResponse().getPlat() == AdTypeEnum.Translate.getCode()) {
            // skipView is cast to TextView, so it must be a TextView or null; any other view type
            // throws ClassCastException here.
            TextView ad_skip = (TextView) skipView;
            if(ad_skip!=null)ad_skip.setVisibility(View.VISIBLE);
            // The same skipView is given to the SDK as its skip control, and the last constructor
            // argument, 5000, is the fetch delay passed to SplashAD.
            SplashAD splashAD = new SplashAD(mActivity,skipView, reAdResponse.getAdResponse().getCodeNo(), new SplashADListener() {
                @Override
                public void onADDismissed() {
                    SystemOutClass.syso("优量汇开屏","消失");
                    // Dismissal is reported through adClick, matching the skip and time-over
                    // handling of the Pangolin branch.
                    adClickLinstener.adClick(reAdResponse);
                }
                @Override
                public void onNoAD(AdError adError) {
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                    adClickLinstener.adFail(reAdResponse,String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                }
                @Override
                public void onADPresent() {
                }
                @Override
                public void onADClicked() {
                    SystemOutClass.syso("优量汇开屏","点击");
                    collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                }
                @Override
                public void onADTick(long l) {
                    // The tick value is divided by 1000 with integer division, so 4600 remaining
                    // becomes 4 and the label reads "4s｜跳过".
                    if(ad_skip!=null) {
                        ad_skip.setVisibility(View.VISIBLE);
                        ad_skip.setText((l / 1000) + "s｜跳过");
                    }
                }
                @Override
                public void onADExposure() {
                    SystemOutClass.syso("优量汇开屏","展现");
                    collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                }
                @Override
                public void onADLoaded(long l) {
                    // The loaded callback logs a render event and reports success with a null
                    // view; the ad itself is shown by fetchAndShowIn below.
                    collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                    adClickLinstener.adSuccess(null, 0, reAdResponse);
                }
            }, 5000);
            // fetchAndShowIn both fetches and shows the splash inside mForm, so mForm must be
            // attached and visible when this is called.
            splashAD.fetchAndShowIn(mForm);
        }

    }

    //全屏视频
    public static void fullScreenAd(Activity mActivity, ReAdResponse reAdResponse, int height, final int insert, final AdViewClickLinstener adClickLinstener) {
        // Loads one draw-feed ad sized to the screen; the insert value is passed through to
        // adSuccess unchanged.
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");

        // A height of 0 is replaced by the screen height from ToolUtils, so callers can pass 0 to
        // mean full height.
        if(height==0)  height=ToolUtils.getScreenHeight(true);

        if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Pangolin.getCode()){
            // The request is sized to the full screen width by the given or derived height and
            // carries a reward amount of 3 named "金豆".
            AdSlot adSlot =new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(ToolUtils.getScreenWidth(true), height)
                    .setRewardAmount(3)   //奖励的数量
                    .setOrientation(1)//期望视频的播放方向
                    .setRewardName("金豆")
                    .setUserID(userId)  //用户id
                    .setMediaExtra("media_extra")  //用户的extra信息
                    .build();
            // Draw-feed ads are requested through loadExpressDrawFeedAd, distinct from the feed
            // and banner loaders above.
            MyApplication.mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                    adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                }
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty list returns silently, with no adFail and no error event.
                    if (list == null || list.size() <= 0) return;
                    //随机选择广告
                    TTNativeExpressAd ad = list.get(new Random().nextInt(list.size()));
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i){
                            collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                        }

                        @Override
                        public void onAdShow(View view, int i){
                            collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                        }
                        @Override
                        public void onRenderFail(View view, String s, int i){
                            collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                            adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                        }
                        @Override
                        public void onRenderSuccess(View view, float v, float v1){
                            // On render success the view and ad are stored on the response before
                            // adSuccess, as in the feed path.
                            collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                            SystemOutClass.syso("穿上甲全屏","成功");
                            reAdResponse.setView(view);
                            reAdResponse.setTtNativeExpressAd( ad);
                            adClickLinstener.adSuccess(view,insert,reAdResponse);
                        }
                    });

                    // The dialog is built on the caller's Activity, whose window it shows over.
                    DislikeDialog dislikeDialog = new DislikeDialog(mActivity);
                    dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                        @Override
                        public void onItemClick() {
                            dislikeDialog.dismiss();
                            //用户点击了不喜欢
                            adClickLinstener.adClose(reAdResponse);
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);

                    ad.render();
                }
            });
        }else  if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Translate.getCode()){
            // Built on the application context rather than the Activity, and loadData(1) below
            // asks for a single ad.
            NativeUnifiedAD mAdManager=new NativeUnifiedAD(MyApplication.getInstance(), reAdResponse.getAdResponse().getCodeNo(),  new NativeADUnifiedListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // A no-ad result goes straight to adFail without an error event being logged.
                    adClickLinstener.adFail(reAdResponse,String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                }

                @Override
                public void onADLoaded(List<NativeUnifiedADData> adList) {

                    // An empty or null list returns without any callback to the caller.
                    if(adList==null || adList.size()<=0)
                        return;
                    //随机选择广告
                    NativeUnifiedADData ad = adList.get(new Random().nextInt(adList.size()));
                    // The ad is picked at random from the list, as in the Pangolin paths, before
                    // the event listener is attached.
                    ad.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                        }
                        @Override
                        public void onADClicked() {

                        }
                        @Override
                        public void onADError(AdError adError) {

                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                }
            });
            mAdManager.loadData(1);

        }
    }

    //激励视频广告
    public static void inspireVideo(final Activity mActivity, ReAdResponse reAdResponse, final AdViewClickLinstener adClickLinstener) {
        // Reward-video requests show the ad as soon as it loads, so this must be called from a
        // live Activity in the foreground.
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");
        // Pangolin requests are sized to the full screen and carry a reward amount of 3 named
        // "金豆".
        if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Pangolin.getCode()){
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(ToolUtils.getScreenWidth(true), ToolUtils.getScreenHeight(true))
                    .setRewardAmount(3)   //奖励的数量
                    .setOrientation(1)//期望视频的播放方向
                    .setRewardName("金豆")   //  奖励的名称
                    .setUserID(userId)//用户id
                    .setMediaExtra("media_extra")  //用户的extra信息
                    .build();
            MyApplication.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                    adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                }
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // The download bar is turned off before the listener is attached and before
                    // the ad is shown.
                    ad.setShowDownLoadBar(false);

                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            // A single show event logs both a render and a display event, since
                            // there is no separate render step for this ad.
                            collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                            collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                        }
                        @Override
                        public void onAdVideoBarClick() {
                        }

                        // Closing and skipping both call adClose, so the caller sees a close
                        // whether or not the video was watched to the end.
                        @Override
                        public void onAdClose() {
                            adClickLinstener.adClose(reAdResponse);
                        }
                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError() {
                            collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),"","");
                        }
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            // Only a verified reward calls adSuccess; a failed check logs an error
                            // event with its code and message but sends no adFail.
                            if (rewardVerify) {
                                // The reward amount is passed in the insert position of adSuccess,
                                // so the caller reads that argument as the amount; the Translate
                                // branch passes 0 there instead.
                                adClickLinstener.adSuccess(null,rewardAmount,reAdResponse);
                            } else {
                                collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(errorCode),errorMsg);
                            }

                        }
                        @Override
                        public void onSkippedVideo() {
                            adClickLinstener.adClose(reAdResponse);
                        }
                    });
                    // The ad is shown on mActivity immediately after loading, without waiting for
                    // the cache callback below.
                    ad.showRewardVideoAd(mActivity);
                }
                @Override
                public void onRewardVideoCached() {
                }



            });
        }else  if(reAdResponse.getAdResponse().getPlat()==  AdTypeEnum.Translate.getCode()){
            // The new ad is stored in the static field before loadAD so onADLoad can show it; the
            // final constructor argument is true.
            rewardVideoAD = new RewardVideoAD(mActivity,reAdResponse.getAdResponse().getCodeNo(),new RewardVideoADListener(){
                @Override
                public void onADLoad() {
                    // Showing happens inside the load callback, and the render event is logged
                    // after showAD is called.
                    if(rewardVideoAD!=null)
                        rewardVideoAD.showAD();
                    collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                }
                @Override
                public void onVideoCached() {
                }


                @Override
                public void onADShow() {
                }
                @Override
                public void onADExpose() {
                    collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                }
                @Override
                public void onReward(Map<String, Object> map) {
                    SystemOutClass.syso("优量汇激励","回报");

                    // A reward calls adSuccess with 0 as the amount, while the Pangolin branch
                    // passes the SDK's reward amount.
                    adClickLinstener.adSuccess(null,0,reAdResponse);
                }

                @Override
                public void onADClick() {
                    collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                }

                @Override
                public void onVideoComplete() {
                    SystemOutClass.syso("优量汇激励","完成");

                }
                @Override
                public void onADClose() {
                    // Closing reports adClose; since the reward arrives through onReward, a caller
                    // may see adSuccess before adClose for the same ad.
                    adClickLinstener.adClose(reAdResponse);

                }
                @Override
                public void onError(AdError adError) {
                    SystemOutClass.syso("优量汇激励错误",adError.getErrorMsg());
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                    adClickLinstener.adFail(reAdResponse,String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                }
            },true);
            // loadAD starts the fetch; showing and all caller callbacks follow from the listener
            // above.
            rewardVideoAD.loadAD();

        }
    }

    //插屏
    public static void insertAd(Activity mActivity, ReAdResponse reAdResponse, final AdViewClickLinstener adClickLinstener) {
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");

        // The interstitial width is the screen width from ToolUtils minus 60; on a screen width of
        // 1080 this gives 1020.
        int width=ToolUtils.getScreenWidth(true)-60;

        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");
        if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Pangolin.getCode()) {
            // The height is passed as 0, so only the width is fixed for the Pangolin interstitial
            // request.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setUserID(userId)
                    .setExpressViewAcceptedSize(width, 0f)
                    .build();
            // Neither branch of this method calls adSuccess; the caller hears only adFail, plus
            // adClose when none is wired, so success is visible only through the ad appearing.
            MyApplication.mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(i),s);
                    adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                }
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list == null || list.size() <= 0) return;
                    //随机选择广告
                    TTNativeExpressAd ad = list.get(new Random().nextInt(list.size()));
                    // Uses the interstitial listener variant, which adds onAdDismiss to the render
                    // and click callbacks of the other express ads.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                        }
                        @Override
                        public void onAdClicked(View view, int i) {
                            collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                        }
                        @Override
                        public void onAdShow(View view, int i) {
                            collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            // A render failure reports empty code and message and logs no error
                            // event.
                            adClickLinstener.adFail(reAdResponse,"","");
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // The ad is shown only when an Activity is present; without one it
                            // renders but is never displayed and nothing is logged.
                            if (mActivity != null) {
                                collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                                ad.showInteractionExpressAd(mActivity);

                            }
                        }
                    });
                    ad.render();//进行渲染
                }
            });
        }else  if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Translate.getCode()){
            // The new interstitial replaces the static one before loading, so onADReceive shows
            // whichever instance is current.
            unifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, reAdResponse.getAdResponse().getCodeNo(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The null check guards against the field being cleared or replaced between
                    // load and receive; the ad is shown as a popup window.
                    if (unifiedInterstitialAD != null) {
                        collectAdInfo(reAdResponse, AdStautsEnum.render.getType(),"","");
                        unifiedInterstitialAD.showAsPopupWindow();
                    }
                }

                @Override
                public void onVideoCached() {
                }
                @Override
                public void onNoAD(AdError adError) {
                    // The caller gets empty code and message, while the analytics event records
                    // the real error code and message.
                    adClickLinstener.adFail(reAdResponse,"","");
                    collectAdInfo(reAdResponse, AdStautsEnum.error.getType(),String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                }




                @Override
                public void onADOpened() {
                }
                @Override
                public void onADExposure() {
                    collectAdInfo(reAdResponse, AdStautsEnum.display.getType(),"","");
                }
                @Override
                public void onADClicked() {
                    collectAdInfo(reAdResponse, AdStautsEnum.click.getType(),"","");
                }
                @Override
                public void onADLeftApplication() {
                }
                @Override
                public void onADClosed() {
                }

            });
            // loadAD starts the fetch; receiving the ad both logs a render event and shows it.
            unifiedInterstitialAD.loadAD();
        }
    }

    //全屏广告
    public static void fullScrennVideoAd(Activity mActivity, ReAdResponse reAdResponse, final AdViewClickLinstener adClickLinstener) {
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        collectAdInfo(reAdResponse, AdStautsEnum.request.getType(),"","");
        // Only the Pangolin platform is handled; for any other platform only the request event is
        // logged and the listener is never called.
        if(reAdResponse.getAdResponse().getPlat()== AdTypeEnum.Pangolin.getCode()){
            // The request is sized to the full screen and, unlike the other Pangolin requests
            // here, does not enable deep links.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(reAdResponse.getAdResponse().getCodeNo())
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(ToolUtils.getScreenWidth(true), ToolUtils.getScreenHeight(true)) //期望模板广告view的size
                    .setRewardAmount(3)   //奖励的数量
                    .setOrientation(1)//期望视频的播放方向
                    .setUserID(userId)//用户id
                    .build();
            // Errors reach the caller as adFail and are only printed to the log, with no error
            // event collected.
            MyApplication.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    SystemOutClass.syso("全屏广告",s+"："+i);
                    adClickLinstener.adFail(reAdResponse,String.valueOf(i),s);
                }
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                    // Every interaction callback is empty, so no display, click or close events
                    // are logged and the caller is not told when the ad closes.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                            //全屏广告关闭回调
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                    // The ad is shown on mActivity as soon as it loads.
                    ad.showFullScreenVideoAd(mActivity);
                }

                @Override
                public void onFullScreenVideoCached() {

                }
            });
        }

    }

    /**
     * Sends one "adRecord" analytics event per call, carrying the user id, the ad's code number,
     * the status type from AdStautsEnum and the error fields.
     */
    private static void collectAdInfo(ReAdResponse reAdResponse, int type,String errorCode,String  errorMsg){
        String userId = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        // Nothing is sent while no user id is stored, so every ad event of a user who is not
        // signed in is dropped.
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("codeNo", reAdResponse.getAdResponse().getCodeNo());
            map.put("type", String.valueOf(type));
            // Non-error events pass empty strings for both error fields, so the map always holds
            // the same five keys.
            map.put("errorCode",errorCode);
            map.put("errorMsg",errorMsg);

            // The event is sent against the application context, so it does not depend on the
            // Activity that requested the ad.
            MobclickAgent.onEvent(MyApplication.getInstance(), "adRecord", map);
        }
    }

    /**
     * Sends a "videoError" analytics event with the video's id and name; a null response sends
     * nothing.
     */
    public static void videoError(VideoResponse vd){
        // Unlike collectAdInfo, this event is sent whether or not a user id is stored.
        if(vd!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("videoId",vd.getId());
            map.put("videoName",vd.getName());
            MobclickAgent.onEvent(MyApplication.getInstance(), "videoError", map);

        }
    }



}
