/*
 * Hosts one content-SDK feed chosen by the codeNo argument, waits for the SDK to finish
 * initialising, then builds the widget and places its fragment in the content container. The
 * widget listener turns playback callbacks into status reports through ApiCalls and into EventBus
 * events, and sends like and favourite callbacks to likeVideo and favorVideo, which need a stored
 * login token. Callers use pauseVideo and resumeVideo to drive the embedded fragment by hand, and
 * the resumed flag they set is also read whenever a video starts. The EventBus registration made
 * in initView is undone in onDestroy, which also destroys the widget.
 */
package com.ixterex.gyong.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiCalls;
import unnamed.DpManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import com.tbruyelle.rxpermissions.RxPermissions;
import unnamed.PlayState;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import org.greenrobot.eventbus.Subscribe;

public class PangFragment extends BaseFragment {

    /**
     * Fragment supplied by the widget; pauseVideo, resumeVideo and the play callbacks call its
     * lifecycle methods directly. It stays null until initWidget runs.
     */
    public Fragment childFragment;
    /**
     * Null until the SDK is ready and initWidget has run, so onDestroy and refreshUser check it
     * first.
     */
    public IDPWidget widget;
    /**
     * Selects the feed: "Draw", "all", or any other value for the plain news widget.
     */
    public String codeNo;
    public FrameLayout frameLayout;
    /**
     * Starts false, so a video that begins before resumeVideo is first called gets paused and
     * hidden at once.
     */
    public Boolean resumed = false;
    /**
     * Used only by the Draw feed. It makes sure an End report follows a Begin, so a pause followed
     * by a completion reports End once.
     */
    public Boolean videoPlaying = false;
    /**
     * Map from the last Draw onDPVideoPlay. onDPClickLike reads it instead of the map passed to
     * that callback.
     */
    public Map<String, Object> videoData;
    /**
     * Counts Draw video starts for this instance only, and drives the one-off permission request
     * on the fifth start.
     */
    public int videoPlayCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pang;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Without a codeNo argument the Draw feed is used. getArguments() is dereferenced
        // directly, so the fragment must be created with an arguments Bundle.
        codeNo = getArguments().getString("codeNo", "Draw");
    }

    @Override
    public void initData() {
        // This stops the retry chain below once the fragment is no longer attached, so a pending
        // retry does not build a widget for a detached fragment.
        if (!isAdded()) return;
        if (!MyApplication.dpInitDone) {
            // The SDK is polled every 500 ms: initData re-posts itself until
            // MyApplication.dpInitDone becomes true. It then falls through to initWidget exactly
            // once.
            frameLayout.postDelayed(() -> initData(), 500);
            return;
        }
        initWidget();
    }

    /**
     * Only the flag changes if the widget does not exist yet; the next onDPVideoPlay then reads
     * resumed and pauses playback itself.
     */
    public void pauseVideo() {
        resumed = false;
        if (childFragment != null) {
            // The embedded fragment is told it is paused and hidden, which stops its playback
            // without going through the fragment manager.
            childFragment.onPause();
            childFragment.onHiddenChanged(true);
        }
    }

    public void resumeVideo() {
        resumed = true;
        if (childFragment != null) {
            childFragment.onResume();
            childFragment.onHiddenChanged(false);
        }
    }

    public final void initWidget() {
        // Draw is the full-screen video feed and the only branch that tracks videoPlaying,
        // videoData and the play count.
        if (codeNo.equals("Draw")) {
            widget = DpManager.getInstance().createWidget(DPWidgetDrawParams
                    .obtain()
                    .hideClose(true, null)
                    .hideChannelName(false)
                    .titleTopMargin(30)
                    .drawContentType(1)
                    .hideFollow(false)
                    .listener(new IDPDrawListener() {
                        @Override
                        public void onDPRefreshFinish() {
                            super.onDPRefreshFinish();
                        }

                        @Override
                        public void onDPVideoPlay(Map<String, Object> map) {
                            super.onDPVideoPlay(map);
                            // A null map returns before any state changes, so videoData keeps the
                            // previous video.
                            if (map == null) return;
                            videoData = map;
                            videoPlaying = true;
                            ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.Begin.getType(), map.get("video_duration").toString());
                            // If the host is currently paused, playback that has just begun is
                            // pushed back into the paused, hidden state. The Begin report above
                            // has already been sent by then.
                            if (!resumed) {
                                childFragment.onPause();
                                childFragment.onHiddenChanged(true);
                            }
                            EventBus.getDefault().post(EventKeys.VIDEO_START);
                            videoPlayCount++;
                            // Ask for location and phone-state permissions once, on the fifth played video
                            if (videoPlayCount == 5 && !SecurePreferences.getInstance().getBoolean(PrefKeys.locationKey, false)) {
                                new RxPermissions(getActivity())
                                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                                        .subscribe();
                                // The flag is written as soon as the request is issued, without
                                // waiting for the user's answer. A denial is therefore not asked
                                // again, and a new instance whose count reaches five again is
                                // still blocked.
                                SecurePreferences.getInstance().edit().putBoolean(PrefKeys.locationKey, true).apply();
                            }
                        }

                        @Override
                        public void onDPVideoCompletion(Map<String, Object> map) {
                            super.onDPVideoCompletion(map);
                            // End is reported only while videoPlaying is true, but VIDEO_STOP is
                            // posted on every completion. Play, pause, completion therefore gives
                            // Begin, End and two VIDEO_STOP events.
                            if (videoPlaying) {
                                ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                                videoPlaying = false;
                            }
                            EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                        }

                        @Override
                        public void onDPVideoPause(Map<String, Object> map) {
                            super.onDPVideoPause(map);
                            if (videoPlaying) {
                                ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                                videoPlaying = false;
                            }
                            EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                        }

                        @Override
                        public void onDPVideoContinue(Map<String, Object> map) {
                            super.onDPVideoContinue(map);
                            if (null == map) return;
                            // Continue sets videoPlaying back to true so the next pause or
                            // completion reports End. It does not refresh videoData.
                            videoPlaying = true;
                            ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.Begin.getType(), map.get("video_duration").toString());
                            EventBus.getDefault().post(EventKeys.VIDEO_START);
                        }

                        @Override
                        public void onDPReportResult(boolean b, Map<String, Object> map) {
                            super.onDPReportResult(b, map);
                            if (b) {
                                // The report outcome is shown to the user as a toast: one message
                                // on success, another asking to retry on failure.
                                ToastUtils.show("举报成功");
                            } else {
                                ToastUtils.show("举报失败，请稍后再试");
                            }
                        }

                        @Override
                        public void onDPClickLike(boolean b, Map<String, Object> map) {
                            super.onDPClickLike(b, map);
                            // No like is sent before any video has played. Once one has, the like
                            // is sent for the last played video's metadata, with an empty cover
                            // list.
                            if (videoData == null) return;
                            List<String> images = new ArrayList<>();
                            likeVideo(videoData.get("group_id").toString(), videoData.get("content_type").toString(), videoData.get("video_duration").toString(), videoData.get("author_name").toString(), videoData.get("title").toString(), images);
                        }
                    }));
        } else if (codeNo.equals("all")) {
            // The feed is pushed 30 dp down by new ConstraintLayout params, which replace the
            // container's existing layout params.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            marginLayoutParams.setMargins(0, ToolUtils.dp2px(30), 0, 0);
            frameLayout.setLayoutParams(marginLayoutParams);
            // Channel feed for the "__all__" category. Its video events post the NEWS_VIDEO_* keys
            // and report without a videoPlaying guard, so a pause then a completion reports End
            // twice.
            widget = DpManager.getInstance().createChannelWidget(DPWidgetNewsParams.obtain().channelCategory("__all__").listener(new IDPNewsListener() {
                @Override
                public void onDPNewsDetailEnter(Map<String, Object> map) {
                    super.onDPNewsDetailEnter(map);
                    // showRoundDialog goes out 1300 ms after entry and is not cancelled. A quick
                    // exit can therefore post refreshRound first.
                    frameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(EventKeys.showRoundDialog);
                        }

                    }, 1300);
                }

                @Override
                public void onDPNewsDetailExit(Map<String, Object> map) {
                    super.onDPNewsDetailExit(map);
                    // On detail exit, VIDEO_STOP is posted before refreshRound, and then End
                    // is reported.
                    EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                    EventBus.getDefault().post(EventKeys.refreshRound);
                    // The End report here uses the detail map's group_id and duration, separate
                    // from the video callbacks below.
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                }

                @Override
                public void onDPRefreshStart() {
                    super.onDPRefreshStart();
                }

                @Override
                public void onDPVideoPlay(Map<String, Object> map) {
                    super.onDPVideoPlay(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.Begin.getType(), map.get("video_duration").toString());
                    // The same check as in the Draw feed: a video that starts while the host is
                    // paused is paused and hidden straight away.
                    if (!resumed) {
                        childFragment.onPause();
                        childFragment.onHiddenChanged(true);
                    }
                    EventBus.getDefault().post(EventKeys.NEWS_VIDEO_START);
                }

                @Override
                public void onDPVideoCompletion(Map<String, Object> map) {
                    super.onDPVideoCompletion(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                    EventBus.getDefault().post(EventKeys.NEWS_VIDEO_STOP);
                }

                @Override
                public void onDPVideoPause(Map<String, Object> map) {
                    super.onDPVideoPause(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                    EventBus.getDefault().post(EventKeys.NEWS_VIDEO_STOP);
                }

                @Override
                public void onDPVideoContinue(Map<String, Object> map) {
                    super.onDPVideoContinue(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.Begin.getType(), map.get("video_duration").toString());
                    EventBus.getDefault().post(EventKeys.NEWS_VIDEO_START);
                }

                @Override
                public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                    super.onDPNewsFavor(map, idpNativeData);
                    // Without native data there is no id, title or cover to send, so the favourite
                    // is dropped. The map must still carry content_type, video_duration and
                    // author_name.
                    if (idpNativeData == null) return;
                    List<String> images = new ArrayList<>();
                    // Every cover image's URL is collected, in the order the SDK lists them.
                    for (IDPNativeData.Image item : idpNativeData.getCoverImageList()) {
                        images.add(item.getUrl());
                    }
                    // The id comes from the native data's group id, and the type, duration and
                    // author come from the callback map.
                    favorVideo(String.valueOf(idpNativeData.getGroupId()), map.get("content_type").toString(), map.get("video_duration").toString(), map.get("author_name").toString(), idpNativeData.getTitle(), images);
                }

                @Override
                public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                    super.onDPNewsLike(map, idpNativeData);
                    // Mirrors onDPNewsFavor but sends a like through likeVideo.
                    if (idpNativeData == null) return;
                    List<String> images = new ArrayList<>();
                    for (IDPNativeData.Image item : idpNativeData.getCoverImageList()) {
                        images.add(item.getUrl());
                    }
                    likeVideo(String.valueOf(idpNativeData.getGroupId()), map.get("content_type").toString(), map.get("video_duration").toString(), map.get("author_name").toString(), idpNativeData.getTitle(), images);
                }
            }));
        } else {
            // Plain news widget for any other codeNo. It only reports Begin and End; it posts no
            // events and never pauses the embedded fragment.
            widget = DpManager.getInstance().createWidget(DPWidgetNewsParams.obtain().listener(new IDPNewsListener() {
                @Override
                public void onDPNewsDetailEnter(Map<String, Object> map) {
                    super.onDPNewsDetailEnter(map);
                }

                @Override
                public void onDPNewsDetailExit(Map<String, Object> map) {
                    super.onDPNewsDetailExit(map);
                    // Here the detail exit only reports End; nothing is posted on EventBus.
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                }

                @Override
                public void onDPRefreshStart() {
                    super.onDPRefreshStart();
                }

                @Override
                public void onDPVideoPlay(Map<String, Object> map) {
                    super.onDPVideoPlay(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.Begin.getType(), map.get("video_duration").toString());
                }

                @Override
                public void onDPVideoCompletion(Map<String, Object> map) {
                    super.onDPVideoCompletion(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                }

                @Override
                public void onDPVideoPause(Map<String, Object> map) {
                    super.onDPVideoPause(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.End.getType(), map.get("video_duration").toString());
                }

                @Override
                public void onDPVideoContinue(Map<String, Object> map) {
                    super.onDPVideoContinue(map);
                    ApiCalls.reportVideoStatus(map.get("group_id").toString(), PlayState.Begin.getType(), map.get("video_duration").toString());
                }

                @Override
                public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                    super.onDPNewsFavor(map, idpNativeData);
                    // Same favourite handling as in the "all" feed.
                    if (idpNativeData == null) return;
                    List<String> images = new ArrayList<>();
                    for (IDPNativeData.Image item : idpNativeData.getCoverImageList()) {
                        images.add(item.getUrl());
                    }
                    favorVideo(String.valueOf(idpNativeData.getGroupId()), map.get("content_type").toString(), map.get("video_duration").toString(), map.get("author_name").toString(), idpNativeData.getTitle(), images);
                }

                @Override
                public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                    super.onDPNewsLike(map, idpNativeData);
                    // Same like handling as in the "all" feed.
                    if (idpNativeData == null) return;
                    List<String> images = new ArrayList<>();
                    for (IDPNativeData.Image item : idpNativeData.getCoverImageList()) {
                        images.add(item.getUrl());
                    }
                    likeVideo(String.valueOf(idpNativeData.getGroupId()), map.get("content_type").toString(), map.get("video_duration").toString(), map.get("author_name").toString(), idpNativeData.getTitle(), images);
                }
            }));
        }
        // Every branch has assigned widget by now, so this runs for any codeNo.
        childFragment = widget.getFragment();
        // commitAllowingStateLoss lets a delayed initData retry attach the feed even after the
        // host's state has been saved, where commit() would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.content, childFragment).commitAllowingStateLoss();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The widget is null if the SDK never finished initialising before the fragment was
        // destroyed.
        if (widget != null) widget.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshUser(String type) {
        // Reloads the widget content when a user refresh event arrives. Before the content SDK is
        // up there is no widget yet, and its first load is still to come.
        if (type.equals(EventKeys.REFRESH_USER) && widget != null) widget.backRefresh();
    }

    public final void likeVideo(String videoId, String videoType, String videoDuration, String videoAuthor, String videoTitle, List<String> cover) {
        // A missing or empty token means the user is not logged in. The host activity is cast to
        // BaseActivity, so this fragment must live in one.
        if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
            ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
            return;
        }
        // On success the server's message is shown as a toast; failures are silently ignored.
        ApiCalls.updateVideo(videoId, videoType, videoDuration, videoAuthor, videoTitle, cover, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    public final void favorVideo(String videoId, String videoType, String videoDuration, String videoAuthor, String videoTitle, List<String> cover) {
        // Favourites use the same login check as likes.
        if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
            ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
            return;
        }
        // Both outcomes of the favourite request are ignored, so the user gets no feedback either
        // way.
        ApiCalls.publishVideo(videoId, videoType, videoDuration, videoAuthor, videoTitle, cover, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }
}
