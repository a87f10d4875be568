/*
 * Plays a vertical full-screen feed of videos in a ViewPager2 with one shared VideoView that is
 * moved into whichever page is selected. loadVideos fetches pages of video ads and adds them
 * through the adapter; onPageSelected reports the end of the previous play, posts playVideo for
 * the new page and prefetches the next page near the end of the list. playVideo builds the play
 * URL through PreloadManager, attaches the player to the item's container and reports playback
 * start and end from player states, with playTracked pairing each start with one end.
 * pausePlayback and resumePlayback, called by FullFragment, set resumed, which decides whether
 * playVideo starts playing.
 */
package com.ixterex.gyong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import xyz.doikki.videoplayer.player.VideoView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.FullVideoAdapter;
import com.ixterex.gyong.dialog.DialogFeedback;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;
import com.ixterex.gyong.utils.cache.ProxyVideoCacheManager;
import com.ixterex.gyong.view.TikTokController;
import com.ixterex.gyong.view.TikTokRenderViewFactory;
import com.ixterex.gyong.view.TikTokView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventKeys;
import unnamed.FullVideoClickListener;
import unnamed.HomeType;
import unnamed.IngotClickListener;
import unnamed.MoreAction;
import unnamed.MoreDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.PlayState;
import unnamed.PrefKeys;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;

public class FullChildFragment extends BaseFragment {

    public ViewPager2 vpFull;
    public SmartRefreshLayout smartRefreshLayout;
    public FrameLayout flRecommend;

    /**
     * Single player reused for every page; playVideo releases it and moves it between item
     * containers instead of making a new one.
     */
    public VideoView videoView;
    public TikTokController tikTokController;
    public final List<ReVideoAdvReponse> videos = new ArrayList<>();
    public FullVideoAdapter videoAdapter;
    public MoreDialog moreDialog;
    /**
     * Index of the page the player was last set up for, or -1 before any; onPageSelected ignores a
     * selection equal to it, and resumePlayback needs it set.
     */
    public int currentIndex = -1;
    public int page = AppConstants.FIRST_PAGE;
    /**
     * True between a reported Begin and its End, so each start of playback is reported once and
     * only a play reported as begun gets an End.
     */
    public boolean playTracked = false;
    /**
     * Page asked for by the last request. It runs ahead of page only while a request is
     * outstanding, which blocks further prefetches in onPageSelected until an answer or a failure
     * brings the two level again.
     */
    public int requestedPage = AppConstants.FIRST_PAGE;
    public VideoResponse currentVideo;
    /**
     * Set by resumePlayback and cleared by pausePlayback; playVideo only starts the player while
     * it is true.
     */
    public boolean resumed = false;
    /**
     * Item callbacks from FullVideoAdapter: likes and the more menu go to toggleLike and
     * showMoreDialog with the item's position, and the recommend action opens RecommendFragment
     * for that item's video id in the flRecommend overlay.
     */
    public FullVideoClickListener itemListener = new FullVideoClickListener<VideoResponse>() {
        @Override
        public void onLikeClick(int position, TextView ivItemLike) {
            toggleLike(position, ivItemLike);
        }

        @Override
        public void onMoreClick(int position, TextView ivItemMore) {
            showMoreDialog(position, ivItemMore);
        }

        @Override
        public void onRecommendClick(int position, VideoResponse data) {
            Fragment fragment = new RecommendFragment(recommendListener);
            Bundle args = new Bundle();
            args.putString("videoId", data.getId());
            fragment.setArguments(args);
            flRecommend.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_recommend, fragment).commitAllowingStateLoss();
        }
    };
    public PreloadManager preloadManager;
    /**
     * Given to each RecommendFragment; any item click there hides the overlay again.
     */
    public IngotClickListener recommendListener = new IngotClickListener() {
        @Override
        public void onItemClick(int position, Object obj) {
            flRecommend.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_full_child;
    }

    @Override
    public void initView() {
        initViewPager();
        initPlayer();
        preloadManager = PreloadManager.getInstance(getActivity());
        // Load-more is off, so later pages come only from the prefetch in onPageSelected, and
        // pull-to-refresh is the only gesture that fetches.
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for the first page and asks loadVideos to play from index 0 once it
                // arrives. page keeps the last page that arrived until then.
                requestedPage = AppConstants.FIRST_PAGE;
                loadVideos(true);
            }
        });
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        tikTokController = new TikTokController(getActivity());
        // The controller is attached once here; playVideo adds each item's TikTokView to it as a
        // control component.
        videoView.setVideoController(tikTokController);
    }

    /**
     * 初始化ViewPager
     */
    public final void initViewPager() {
        vpFull.setOffscreenPageLimit(3);
        vpFull.setAdapter(videoAdapter = new FullVideoAdapter(videos, itemListener));
        vpFull.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpFull.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public int dragStartItem;  // 手指落下时的位置
            public boolean draggingBackward; // 是否是上一页的滑动

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // The item under the finger when a drag starts is what onPageScrolled compares
                    // against to tell the direction.
                    dragStartItem = vpFull.getCurrentItem();
                }
                // Preloading pauses while the pager moves and resumes once it settles, both keyed
                // to the playing index and the last drag direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(currentIndex, draggingBackward);
                } else {
                    preloadManager.pausePreload(currentIndex, draggingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // 判断当前滑动事向前还是向后
                if (position == dragStartItem) {
                    return;
                }
                draggingBackward = position < dragStartItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (position == currentIndex) {
                    return;
                }

                // This runs before the posted playVideo replaces currentVideo, so the End report
                // goes to the video being left.
                if (playTracked && currentVideo != null) {
                    playTracked = false;
                    ApiCalls.reportVideoStatus(currentVideo.getId(),
                            PlayState.End.getType(),
                            String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                }

                //播放当前
                vpFull.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(position);
                    }
                });

                // Prefetches near the end. With 10 videos, selecting position 7 or later (7 > 6)
                // requests the next page, unless a requested page has not arrived yet.
                if (position > (videos.size() - 4) && requestedPage == page) {
                    // 接近列表末尾时请求下一页
                    requestedPage++;
                    loadVideos(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadVideos(false);
    }

    /**
     * 暂停
     */
    public void pausePlayback() {
        resumed = false;
        if (videoView != null) {
            videoView.pause();
        }
        // A play reported as begun is closed with an End report here as well, so pausing the host
        // counts as the end of viewing.
        if (playTracked) {
            playTracked = false;
            ApiCalls.reportVideoStatus(currentVideo.getId(),
                    PlayState.End.getType(),
                    String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
        }
    }

    /**
     * 重新播放
     */
    public void resumePlayback() {
        resumed = true;
        // Restarts only when a page has been set up and its item carries a video; otherwise
        // playback begins in playVideo, which checks resumed.
        if (videoView != null && videos != null && !videos.isEmpty()) {
            if (currentIndex != -1 && videos.get(currentIndex).getVideo() != null) {
                videoView.start();
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player, preload tasks and the video cache are dropped together with this
        // fragment.
        if (videoView != null) {
            videoView.release();
        }
        preloadManager.removeAllTasks();
        ProxyVideoCacheManager.clearAllCache(getActivity());
    }

    /**
     * 刷新视频列表
     *
     * @param playFromStart 加载完成后是否从第一个开始播放
     */
    public final void loadVideos(Boolean playFromStart) {
        // Asks for requestedPage, not page; page only catches up when the answer arrives.
        ApiCalls.fetchVideoAds(requestedPage, HomeType.FullVideo.getType(), new ResponseCallback<List<VideoAdvReponse>>() {
            @Override
            public void onSuccess(List<VideoAdvReponse> data, String msg) {
                smartRefreshLayout.finishRefresh();
                // Even an empty answer moves page up to requestedPage, which reopens the prefetch
                // gate in onPageSelected.
                page = requestedPage;
                if (data.isEmpty()) {
                    return;
                }

                // Only a first-page answer, from refresh or the initial load, clears the list;
                // later pages append.
                if (page == AppConstants.FIRST_PAGE) {
                    videos.clear();
                }

                // Each ad becomes a ReVideoAdvReponse holding only its video; an ad without one is
                // still added as an item, which playVideo, resumePlayback and toggleLike then
                // skip.
                for (VideoAdvReponse rawData : data) {
                    ReVideoAdvReponse item = new ReVideoAdvReponse();
                    if (rawData.getVideo() != null) {
                        item.setVideo(rawData.getVideo());
                    }
                    // Items go in through the adapter's addData, not straight into videos.
                    videoAdapter.addData(item);
                }

                // Refresh passes true so playback restarts at index 0 once the new first page is
                // in; initData and the prefetch pass false.
                if (playFromStart) {
                    vpFull.post(new Runnable() {
                        @Override
                        public void run() {
                            playVideo(0);
                        }
                    });
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                // The refresh ends as on success, and the page asked for goes back to the last one
                // that arrived, so a failed page is asked for again.
                smartRefreshLayout.finishRefresh();
                requestedPage = page;
            }
        });
    }

    /**
     * 播放指定的视频
     *
     * @param position 视频在列表中的位置
     */
    public final void playVideo(int position) {
        // With an empty list nothing is looked up and currentIndex keeps its value.
        if (videos.isEmpty()) {
            return;
        }
        //如果正在播放则释放
        if (videoView != null) {
            // The one VideoView is stopped and detached from its previous container before it is
            // attached to the new page.
            videoView.release();
            ToolUtils.removeViewFromParent(videoView);
        }

        if (videos.get(position).getVideo() != null) {
            currentVideo = videos.get(position).getVideo();
            // Outer videos play their own URL, others join the storage base from getOss with the
            // file path, and both go through PreloadManager.getPlayUrl.
            String playUrl = currentVideo.isOpenOuter() ?
                    PreloadManager.getInstance(getActivity()).getPlayUrl(currentVideo.getUrl()) :
                    PreloadManager.getInstance(getActivity()).getPlayUrl(currentVideo.getOss() + currentVideo.getFilePath());
            videoView.setUrl(playUrl);
            videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                // playTracked turns repeated callbacks into one End per Begin: error, buffering or
                // pause after a reported start sends End and VIDEO_STOP once, and the next playing
                // state sends Begin and VIDEO_START again.
                @Override
                public void onPlayStateChanged(int playState) {
                    // 状态为 -1、6、4 时上报结束，为 3 时上报开始
                    if (playState == VideoView.STATE_ERROR || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_PAUSED) {
                        if (playTracked) {
                            playTracked = false;
                            ApiCalls.reportVideoStatus(currentVideo.getId(),
                                    PlayState.End.getType(),
                                    String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                            // 发送播放结束通知
                            EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                        }
                    } else if (playState == VideoView.STATE_PLAYING) {
                        if (!playTracked) {
                            playTracked = true;
                            ApiCalls.reportVideoStatus(currentVideo.getId(),
                                    PlayState.Begin.getType(),
                                    String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                            // 发送播放开始通知
                            EventBus.getDefault().post(EventKeys.VIDEO_START);
                        }
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            });
            // The item's TikTokView becomes the controller's control component and the player goes
            // in at index 0 of the container, below its other children; with no container found,
            // neither happens.
            TikTokView tikTokView = (TikTokView) videoAdapter.getViewByPosition(position, R.id.tik_tok_view);
            // 条目中承载播放器的容器
            FrameLayout container = (FrameLayout) videoAdapter.getViewByPosition(position, R.id.video_container);
            if (container != null) {
                tikTokController.addControlComponent(tikTokView, true);
                container.addView(videoView, 0);
            }
            // Only starts while resumed; a page selected while paused waits for resumePlayback.
            if (resumed) {
                videoView.start();
            }
        }

        // Recorded even when the item has no video, so onPageSelected treats that page as current.
        currentIndex = position;
    }

    /**
     * 视频点赞
     *
     * @param position   视频在列表中的位置
     * @param likeText 点赞数文本
     */
    public final void toggleLike(int position, TextView likeText) {
        // Without a stored token the user is sent to login and no request is made.
        if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
            ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
            return;
        }

        // The request uses the tapped item's own video, not the playing one, and the result is
        // written back into videos at position. An item without a video has nothing to like.
        VideoResponse video = videos.get(position).getVideo();
        if (video == null) {
            return;
        }
        // The cover list holds one entry: the storage base joined with the thumbnail path.
        List<String> covers = new ArrayList<>();
        covers.add(video.getOss() + video.getThumbnail());
        ApiCalls.updateVideo(video.getId(),
                "video",
                String.valueOf(ToolUtils.parseDuration(video.getDuration())),
                video.getUser().getName(),
                video.getName(),
                covers,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.show(msg);
                        // The liked flag flips only after the server answers, and the count
                        // follows it: with approve 1 and liked, unliking gives 0 and the label
                        // shows 赞 instead of a number; liking from 0 gives 1, formatted by
                        // formatCount.
                        video.getVideoInfo().setIsApprove(!video.getVideoInfo().isIsApprove());
                        int approve = video.getVideoInfo().getApprove();
                        if (video.getVideoInfo().isIsApprove()) {
                            approve += 1;
                            likeText.setText(ToolUtils.formatCount(approve));
                        } else {
                            approve -= 1;
                            if (approve == 0) {
                                likeText.setText("赞");
                            } else {
                                likeText.setText(ToolUtils.formatCount(approve));
                            }
                        }
                        video.getVideoInfo().setApprove(approve);
                        likeText.setSelected(video.getVideoInfo().isIsApprove());
                        // The updated VideoResponse is stored back at position; on failure nothing
                        // changes, so the label and flag stay as they were.
                        videos.get(position).setVideo(video);
                    }

                    @Override
                    public void failed(String code, String msg) {
                    }
                });

    }

    /**
     * 更多弹窗
     *
     * @param position   视频在列表中的位置
     * @param tvItemMore 更多按钮
     */
    public final void showMoreDialog(int position, TextView tvItemMore) {
        // The dialog and its listener are built on the first call and reused; later calls only set
        // the dim level and show it at the bottom of the pager.
        if (moreDialog == null) {
            moreDialog = new MoreDialog(getActivity());
            moreDialog.setOnConfirmListener(new MoreDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String action) {
                    if (action.equals(MoreAction.Report.getValue())) {
                        DialogFeedback feedback = new DialogFeedback(getActivity());
                        feedback.show();
                    } else if (action.equals(MoreAction.NO_LIKE.getValue())) {
                        //如果不喜欢,跳过此视频
                        if (videoView != null) {
                            videoView.pause();
                        }
                        // After the playing item is removed, whatever item moves into currentIndex
                        // is played 100 ms later; Report opens a feedback dialog instead, and
                        // every action dismisses the menu.
                        videoAdapter.removeAt(currentIndex);
                        vpFull.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVideo(currentIndex);
                            }
                        }, 100);
                        ToastUtils.show("将减少此类内容推荐");
                    }
                    moreDialog.dismiss();
                }
            });
        }
        moreDialog.setBackgroundAlpha(getActivity(), 0.5f);
        moreDialog.showAtLocation(vpFull, Gravity.BOTTOM, 0, 0);
    }
}
