/*
 * Shows a vertical, full-screen pager of videos that starts from the videoId extra and plays one
 * item at a time with a single VideoView that moves between pages. initView builds the pager and
 * the player, then loadAdvertisements fetches a batch. Its callback adds items and, for the first
 * batch only, plays page 0. Page changes call playVideo and, near the end of the list, ask for
 * another batch, with requestedPage and loadedPage keeping one request in flight. The playing flag
 * and currentVideo are shared by the player listener, onDestroy and the like action, so Begin and
 * End reports alternate for each video.
 */
package com.ixterex.gyong.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import xyz.doikki.videoplayer.player.VideoView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.FullVideoAdapter;
import com.ixterex.gyong.dialog.DialogFeedback;
import com.ixterex.gyong.fragment.RecommendFragment;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;
import com.ixterex.gyong.view.TikTokController;
import com.ixterex.gyong.view.TikTokRenderViewFactory;
import com.ixterex.gyong.view.TikTokView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ApiCalls;
import unnamed.EventKeys;
import unnamed.FullVideoClickListener;
import unnamed.IngotClickListener;
import unnamed.MoreAction;
import unnamed.MoreDialog;
import unnamed.PlayState;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;

/**
 * 视频流
 */
public class ShoreActivity extends BaseActivity {
    public ViewPager2 vpFull;
    public ImageView ivBack;
    public FrameLayout flRecommend;
    public String videoId;
    /**
     * Backing list handed to the adapter; loadAdvertisements reads its first entry and playVideo
     * indexes it by pager position.
     */
    public final List<ReVideoAdvReponse> videoList = new ArrayList<>();
    public FullVideoAdapter adapter;
    /**
     * Position last passed to playVideo, or -1 before any; the first-batch check and
     * onPageSelected both compare against it.
     */
    public int currentIndex = -1;
    /**
     * One player for the whole screen, detached from one item and attached to the next on every
     * page change.
     */
    public VideoView videoView;
    public PreloadManager preloadManager;
    public TikTokController controller;
    // 菜单弹窗
    public MoreDialog menuPopup;
    // 分页相关
    public int loadedPage = AppConstants.FIRST_PAGE;
    /**
     * True between a Begin report and its End; the state listener and onDestroy both read and
     * clear it.
     */
    public boolean playing = false;
    /**
     * Incremented when the end of the list is near, and loadedPage follows it when the batch arrives.
     * The equality check in onPageSelected lets one request run at a time; after a failed one the
     * next page near the end asks again.
     */
    public int requestedPage = loadedPage;
    /**
     * Video of the last played page that had one; toggleLike and the status reports use it, and it
     * stays null until such a page plays.
     */
    public VideoResponse currentVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shore;
    }

    @Override
    public void initView() {
        // Passed unchanged to every batch request, including the later ones made near the end of
        // the list.
        videoId = getIntent().getStringExtra("videoId");
        // initViewPager creates the adapter that the load callback fills, so it must run before
        // loadAdvertisements.
        initViewPager();
        initVideoView();
        preloadManager = PreloadManager.getInstance(this);
        showLoading();
        // 加载视频数据
        loadAdvertisements();
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag first makes the listener drop any idle event from the release below,
        // so End is sent once.
        if (playing) {
            playing = false;
            // 视频播放结束上报
            ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.End.getType(), String.valueOf(ToolUtils.parseDuration(
                    currentVideo.getDuration())));
        }
        videoView.release();
    }

    /**
     * 加载视频或广告数据
     */
    public final void loadAdvertisements() {
        ApiCalls.fetchVideoAdsById(videoId, 2,
                new ResponseCallback<List<VideoAdvReponse>>() {
                    @Override
                    public void onSuccess(List<VideoAdvReponse> advertisements, String message) {
                        // Marks the requested page as arrived, which lets the next page near the
                        // end ask again.
                        loadedPage = requestedPage;
                        // An empty batch ends the loading and returns early, so nothing plays.
                        if (advertisements.isEmpty()) {
                            dismissLoading();
                            return;
                        }
                        // Each entry becomes an item even when it has no video; such items are
                        // shown, but playVideo does not start anything on them.
                        for (VideoAdvReponse advertisement : advertisements) {
                            ReVideoAdvReponse videoAdv = new ReVideoAdvReponse();
                            if (advertisement.getVideo() != null) {
                                videoAdv.setVideo(advertisement.getVideo());
                            }
                            adapter.addData(videoAdv);
                        }
                        // The loading view stays up when the first item has no video.
                        if (videoList.get(0).getVideo() != null) {
                            dismissLoading();
                        }
                        // Posted so the pager can lay out the new items before playVideo looks up
                        // their views. Only the first batch starts page 0; a later one only adds
                        // pages, and the page on screen keeps playing.
                        vpFull.post(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex == -1) {
                                    playVideo(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void failed(String code, String msg) {
                        // The server's refusal is already shown; a lost connection is not.
                        dismissLoading();
                        requestedPage = loadedPage;
                        SubscriberFactory.showLostConnection(code);
                    }
                });
    }

    public final void initVideoView() {
        videoView = new VideoView(this);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        //设置控制器
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
    }

    // 初始化全页面视频播放配置
    public final void initViewPager() {
        // Keeps three pages on each side laid out, so neighbouring items already have views when
        // the player is moved to them.
        vpFull.setOffscreenPageLimit(3);
        adapter = new FullVideoAdapter(videoList, itemClickListener);
        vpFull.setAdapter(adapter);
        // 禁用滑动到边缘的默认效果
        vpFull.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpFull.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page shown when the current drag began.
            private int startPage;
            // Direction of the last swipe, handed to the preload manager on each scroll state
            // change.
            private boolean movingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // 状态拖动时获取当前项索引
                    startPage = vpFull.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // 滑动停止时，恢复预加载
                    preloadManager.resumePreload(currentIndex, movingBackward);
                } else {
                    // 滑动时，暂停预加载
                    preloadManager.pausePreload(currentIndex, movingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == startPage)
                    return;

                // Position is the first page currently shown. From startPage 5, a swipe back
                // reports 4 and sets true; a swipe forward keeps reporting 5, which returns early,
                // until the pager lands on 6 and sets false.
                movingBackward = position < startPage;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page already playing does nothing, for example page 0 after the
                // first batch has started it.
                if (position == currentIndex)
                    return;

                // Posted so the newly selected item is laid out before playVideo looks up its
                // views.
                vpFull.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(position);
                    }
                });
                // 接近列表末尾时，再请求一组视频
                if (position > videoList.size() - 4 && requestedPage == loadedPage) {
                    requestedPage++;
                    // 刷新请求视频
                    loadAdvertisements();
                }
            }
        });
    }

    // 显示视频更多菜单
    public final void showMenu(final int position, final TextView tvLike) {
        // Built once and reused; its listener acts on currentIndex at the time of the tap, not on
        // position.
        if (menuPopup == null) {
            menuPopup = new MoreDialog(this);
            menuPopup.setOnConfirmListener(new MoreDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String content) {
                    if (content.equals(MoreAction.Report.getValue())) {
                        DialogFeedback dialog = new DialogFeedback(ShoreActivity.this);
                        dialog.show();
                    } else if (content.equals(MoreAction.NO_LIKE.getValue())) {
                        if (videoView != null) {
                            videoView.pause();
                        }
                        // Removal shifts the next item into currentIndex, and after 100 ms the
                        // item now at that index is played.
                        adapter.removeAt(currentIndex);
                        vpFull.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVideo(currentIndex);
                            }
                        }, 100);
                        ToastUtils.show("将减少此类内容推荐");
                    }
                    menuPopup.dismiss();
                }
            });
        }
        menuPopup.setBackgroundAlpha(this, 0.5f);
        menuPopup.showAtLocation(vpFull, Gravity.BOTTOM, 0, 0);
    }

    // 播放视频
    public final void playVideo(int position) {
        // Nothing to play before the first batch arrives.
        if (videoList.isEmpty()) {
            return;
        }
        // 请求重新播放视频，移除之前的视图
        if (videoView != null) {
            // A View can have only one parent, so the shared player is detached before it is added
            // to another item's container.
            videoView.release();
            ToolUtils.removeViewFromParent(videoView);
        }
        // An item without a video stops here, but currentIndex still moves to it.
        if (videoList.get(position).getVideo() != null) {
            currentVideo = videoList.get(position).getVideo();

            // 外链视频使用原始地址，否则拼接 OSS 地址
            final String urlProxy = currentVideo.isOpenOuter() ? PreloadManager.getInstance(
                    this).getPlayUrl(currentVideo.getUrl()) : PreloadManager.getInstance(this).getPlayUrl(currentVideo.getOss() + currentVideo.getFilePath());

            videoView.setUrl(urlProxy);
            videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int state) {
                    // Playing opens a session and paused or buffering closes it, as does idle when the player
                    // is released for another page. The playing flag drops repeated events.
                    if (state == VideoView.STATE_PLAYING) {
                        if (!playing) {
                            playing = true;
                            ApiCalls.reportVideoStatus(currentVideo.getId(),
                                    PlayState.Begin.getType(),
                                    String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                        }
                    } else if (state == VideoView.STATE_PAUSED || state == VideoView.STATE_BUFFERING || state == VideoView.STATE_IDLE) {
                        if (playing) {
                            playing = false;
                            ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.End.getType(),
                                    String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                        }
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {
                }
            });
            // Both views are looked up in the item at position; when the container is not found,
            // the player is started without being attached.
            TikTokView tiktokView = (TikTokView) adapter.getViewByPosition(position, R.id.tik_tok_view);
            FrameLayout llContainer = (FrameLayout) adapter.getViewByPosition(position, R.id.video_container);
            if (llContainer != null) {
                //把视频加到itemView中
                controller.addControlComponent(tiktokView, true);
                llContainer.addView(videoView, 0);
            }
            videoView.start();
        }
        currentIndex = position;
    }

    /* 全屏视频列表点击事件 */
    public FullVideoClickListener itemClickListener = new FullVideoClickListener<VideoResponse>() {
        @Override
        public void onLikeClick(int position, TextView tvLike) {
            // A stored user type of 4, which is also the default when none is stored, sends the
            // user to login instead of liking.
            int usertype = SecurePreferences.getInstance().getInt(
                    PrefKeys.spfKeyUserType, 4);
            if (usertype == 4) {
                jumpLogin(EventKeys.LOGIN);
            } else {
                toggleLike(position, tvLike);
            }
        }

        @Override
        public void onMoreClick(int position, TextView tvMore) {
            showMenu(position, tvMore);
        }

        @Override
        public void onRecommendClick(int position, VideoResponse data) {
            // Each tap builds a new fragment, and replace swaps out any earlier one;
            // commitAllowingStateLoss lets the commit run even after the state is saved.
            Fragment fragment = new RecommendFragment(recommendCloseListener);
            // 传递推荐视频的视频ID
            Bundle bundle = new Bundle();
            bundle.putString("videoId", data.getId());
            fragment.setArguments(bundle);
            flRecommend.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.flRecommend, fragment).commitAllowingStateLoss();
        }
    };


    /**
     * Acts on the video that is current when the like is tapped, not on the item at position. The
     * result is written back to position.
     */
    public final void toggleLike(final int position, final TextView view) {
        // Captured so the callback updates this video even if the user swipes before the answer
        // arrives.
        final VideoResponse video = currentVideo;
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        if (TextUtils.isEmpty(token)) {
            jumpLogin(EventKeys.LOGIN);
            return;
        }
        // One poster address, oss joined to thumbnail, goes with the request.
        List<String> images = new ArrayList();
        //添加海报
        images.add(currentVideo.getOss() + currentVideo.getThumbnail());
        ApiCalls.updateVideo(currentVideo.getId(), "video", String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())),
                currentVideo.getUser() != null ? currentVideo.getUser().getName() : "",
                currentVideo.getName(),
                images,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        ToastUtils.show(message);
                        // Local state changes only on success; failed leaves both the state and
                        // the label untouched.
                        video.getVideoInfo().setIsApprove(!video.getVideoInfo().isIsApprove());

                        // Example: approve is 1 and the video is liked. A tap unlikes it, the
                        // count drops to 0 and the label reads 赞; a second tap gives 1, shown
                        // through formatCount.
                        int approve = video.getVideoInfo().getApprove();
                        if (video.getVideoInfo().isIsApprove()) {
                            ++approve;
                            view.setText(ToolUtils.formatCount(approve));
                        } else {
                            --approve;
                            if (approve == 0) {
                                view.setText("赞");
                            } else {
                                view.setText(ToolUtils.formatCount(approve));
                            }
                        }
                        video.getVideoInfo().setApprove(approve);
                        view.setSelected(video.getVideoInfo().isIsApprove());
                        // Stores the updated video back into the item at position.
                        videoList.get(position).setVideo(video);
                    }

                    @Override
                    public void failed(String code, String msg) {
                    }
                });
    }

    public IngotClickListener recommendCloseListener = new IngotClickListener() {
        @Override
        public void onItemClick(int index, Object data) {
            // Only hides the container; the fragment stays until the next recommendation replaces
            // it.
            flRecommend.setVisibility(View.GONE);
        }
    };
}
