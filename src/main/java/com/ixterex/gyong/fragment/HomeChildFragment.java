/*
 * Shows a vertically paged feed of long videos, with one player that moves from row to row.
 * initView sets up the list, the snap helper and pull-to-refresh, and initData asks loadVideoList
 * for the first page, whose entries fill videoList through the adapter. Each snap, play tap or
 * resume ends in playVideo, which stops the earlier play through stopPlayback, moves the single
 * VideoView into the target row and starts it only while both the visible and resumed flags are
 * set. Play-state changes report begin and end to the server and post VIDEO_START or VIDEO_STOP on
 * EventBus, and like and collect changes made elsewhere arrive through refreshVideo.
 */
package com.ixterex.gyong.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videoplayer.player.VideoView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.HomeDetailActivity;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.HomeAdapter;
import com.ixterex.gyong.dk.CompleteView;
import com.ixterex.gyong.dk.ErrorView;
import com.ixterex.gyong.dk.GestureView;
import com.ixterex.gyong.dk.PrepareView;
import com.ixterex.gyong.dk.StandardVideoController;
import com.ixterex.gyong.dk.TitleView;
import com.ixterex.gyong.dk.VodControlView;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.requests.EventBusRequest;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;
import com.ixterex.gyong.view.helper.TopSnapHelper;
import com.ixterex.gyong.view.helper.VanSnapHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ResponseCallback;
import unnamed.EventKeys;
import unnamed.ApiCalls;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PrefKeys;
import unnamed.HomeType;
import unnamed.HomeClickListener;
import org.greenrobot.eventbus.EventBus;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import xyz.doikki.videoplayer.controller.IControlComponent;
import unnamed.PlayState;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeChildFragment extends BaseFragment {
    RecyclerView recyclerHome;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The one player shared by every row; playVideo detaches it from its old parent and adds it to
     * the row being played.
     */
    VideoView videoView;
    /**
     * Page number to request next; it is compared with pageCount so only one request is pending,
     * and it is rolled back to pageCount on failure.
     */
    private int pageIndex = AppConstants.FIRST_PAGE;
    private HomeAdapter adapter;
    private final List<ReVideoAdvReponse> videoList = new ArrayList<>();
    /**
     * Row whose container holds the player, or -1 when none; stopPlayback and the idle state both
     * reset it to -1.
     */
    int playingPosition = -1;
    /**
     * Row that was playing when the player last went idle; resume replays it, falling back to row
     * 0 while it is -1.
     */
    int lastPlayingPosition = playingPosition;
    /**
     * True between a reported Begin and its End, so each play sends Begin once and End once,
     * whichever of pause, completion or stopPlayback comes first.
     */
    private Boolean playReported = false;
    /**
     * Last page that arrived, success or empty.
     */
    private int pageCount = AppConstants.FIRST_PAGE;
    private StandardVideoController controller;
    private ErrorView errorView;
    private CompleteView completeView;
    private TitleView titleView;
    private String playUrl = "";
    /**
     * Keyed by row index, each set to false as its row is appended.
     */
    private final Map<Integer, Boolean> playedMap = new HashMap<>();
    /**
     * Like label of the row whose detail screen was opened last; refreshVideo writes the new count
     * into it.
     */
    private TextView approveView;
    private TopSnapHelper snapHelper;
    private VideoResponse currentVideo;
    private SkeletonScreen skeletonScreen;
    private PreloadManager preloadManager;
    /**
     * Set to false after the first onResume, so only later resumes replay.
     */
    private boolean firstResume = true;
    /**
     * Mirrors the lifecycle: true from onResume to onPause.
     */
    private boolean resumed = false;
    /**
     * Set by the parent through pauseVideo and resumeVideo; playback starts only while this and
     * resumed are both true.
     */
    private boolean visible = false;
    /**
     * Row of the last snap; after a later page is appended the list scrolls back to it and replays
     * it.
     */
    private int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    /**
     * Called by the parent when this page leaves view; with visible cleared, later playVideo calls
     * set a row up without starting it.
     */
    public void pauseVideo() {
        visible = false;
        stopPlayback();
    }

    /**
     * Marks the page visible and plays only if the fragment is already resumed; otherwise onResume
     * does it once it runs.
     */
    public void resumeVideo() {
        visible = true;
        if (resumed) {
            playVideo(lastPlayingPosition == -1 ? 0 : lastPlayingPosition);
        }
    }

    /**
     * Sends End for the current video if Begin was sent, then releases the player, leaves full
     * screen, forces portrait and clears playingPosition. The report reads currentVideo, so it
     * must run before playVideo replaces it.
     */
    private void stopPlayback() {
        if (playReported) {
            playReported = false;
            ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.End.getType(), String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
        }

        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            if (getActivity() != null) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            playingPosition = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Empties the fl_content frame of the row about to replay (row 0 if none has played), as
        // the snap listener does before playing.
        FrameLayout frameLayout = (FrameLayout) adapter.getViewByPosition((lastPlayingPosition == -1) ? 0 : lastPlayingPosition, R.id.fl_content);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }

        // The first resume is skipped; later resumes replay only when the parent has marked this
        // page visible.
        if (!firstResume && visible) {
            playVideo(lastPlayingPosition == -1 ? 0 : lastPlayingPosition);
        }
        firstResume = false;
    }

    /**
     * EventBus handler whose context carries a video id. APPROVE_CHANGED flips the like flag of
     * each matching video and moves its count by one, showing it on approveView: a count of 1 that
     * is unliked becomes 0 and shows "赞". COLLECT_CHANGED only flips the collect flag.
     */
    @Subscribe
    public void refreshVideo(EventBusRequest request) {
        if (request.getName().equals(EventKeys.APPROVE_CHANGED)) {
            for (ReVideoAdvReponse reVideoAdvReponse : videoList) {
                VideoResponse newsVideoResponses = reVideoAdvReponse.getVideo();
                if (newsVideoResponses.getId().equals(request.getContext())) {
                    newsVideoResponses.getVideoInfo().setIsApprove(!newsVideoResponses.getVideoInfo().isIsApprove());
                    if (newsVideoResponses.getVideoInfo().isIsApprove()) {
                        newsVideoResponses.getVideoInfo().setApprove(newsVideoResponses.getVideoInfo().getApprove() + 1);
                        approveView.setSelected(true);
                        approveView.setText(ToolUtils.formatCount(newsVideoResponses.getVideoInfo().getApprove()));
                    } else {
                        approveView.setSelected(false);
                        newsVideoResponses.getVideoInfo().setApprove(newsVideoResponses.getVideoInfo().getApprove() - 1);
                        if (newsVideoResponses.getVideoInfo().getApprove() == 0) {
                            approveView.setText("赞");
                        } else {
                            approveView.setText(ToolUtils.formatCount(newsVideoResponses.getVideoInfo().getApprove()));
                        }
                    }
                    reVideoAdvReponse.setVideo(newsVideoResponses);
                }
            }
        }

        if (request.getName().equals(EventKeys.COLLECT_CHANGED)) {
            for (ReVideoAdvReponse reVideoAdvReponse : videoList) {
                VideoResponse newsVideoResponses = reVideoAdvReponse.getVideo();
                if (newsVideoResponses.getId().equals(request.getContext())) {
                    newsVideoResponses.getVideoInfo().setCollect(!newsVideoResponses.getVideoInfo().isCollect());
                    reVideoAdvReponse.setVideo(newsVideoResponses);
                }
            }
        }
    }

    @Override
    public void initView() {
        // EventBus throws on a second registration of the same subscriber, so it registers only
        // when not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getArguments().getString("id", "");
        // Turns source addresses into the address the player is given.
        preloadManager = PreloadManager.getInstance(getActivity());
        initPlayer();

        recyclerHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerHome.setHasFixedSize(true);
        adapter = new HomeAdapter(videoList, adapterListener);
        recyclerHome.setAdapter(adapter);


        // On each page snap this keeps the index for paging reloads, posts VIDEO_STOP, empties the
        // new item's frame, then plays it.
        snapHelper = new TopSnapHelper(new VanSnapHelper.OnPagerChangListener() {
            @Override
            public void onPagerChange(int index, int page) {
                currentPosition = index;
                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                FrameLayout frameLayout = (FrameLayout) adapter.getViewByPosition(index, R.id.fl_content);
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
                playVideo(index);
            }
        });
        snapHelper.attachToRecyclerView(recyclerHome);

        // Five shimmering placeholder rows with a 1200 ms sweep stay over the list until
        // loadVideoList hides them.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(recyclerHome);
        builder.adapter(adapter);
        builder.load(R.layout.item_skeleton_video);
        builder.shimmer(true);
        builder.frozen(false);
        builder.duration(1200);
        builder.color(R.color.color_eeeeee);
        builder.count(5);
        skeletonScreen = builder.show();

        // Only pull-to-refresh is on; later pages are loaded from playVideo as the user nears the
        // end. A refresh goes back to the first page and asks for a restart at row 0.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = AppConstants.FIRST_PAGE;
                loadVideoList(true);
            }
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * Builds the player and its controller once, adding the error, complete, title, playback bar
     * and gesture controls in that order; each row's prepare view is added later in playVideo.
     * Orientation switching is off, and stopPlayback also forces portrait.
     */
    public void initPlayer() {
        videoView = new VideoView(getActivity());

        controller = new StandardVideoController(getActivity());
        errorView = new ErrorView(getActivity());
        controller.addControlComponent(new IControlComponent[]{errorView});
        completeView = new CompleteView(getActivity());
        controller.addControlComponent(new IControlComponent[]{completeView});
        titleView = new TitleView(getActivity());
        controller.addControlComponent(new IControlComponent[]{titleView});
        controller.addControlComponent(new IControlComponent[]{new VodControlView(getActivity())});
        controller.addControlComponent(new IControlComponent[]{new GestureView(getActivity())});
        controller.setEnableOrientation(false);
        videoView.setVideoController(controller);
    }

    @Override
    public void initData() {
        loadVideoList(false);
    }

    /**
     * Row callbacks: play plays that row, the like button goes through requestApprove, and opening
     * details keeps the like label so refreshVideo can update it when APPROVE_CHANGED is posted.
     */
    private final HomeClickListener adapterListener = new HomeClickListener<ReVideoAdvReponse>() {
        @Override
        public void onPlayClick(int position, ReVideoAdvReponse object) {
            playVideo(position);
        }

        @Override
        public void onApproveClick(int position, ReVideoAdvReponse object, TextView textView) {
            requestApprove(position, object.getVideo(), textView);
        }

        @Override
        public void onDetailClick(int position, ReVideoAdvReponse object, TextView textView) {
            approveView = textView;
            startActivity(new Intent(getActivity(), HomeDetailActivity.class).putExtra("videoId", object.getVideo().getId()));
        }
    };

    /**
     * Stops the row now playing and rebinds its item, then loads the target video's address and
     * places its prepare view and the player in that row. A row with no video, or one whose views
     * are not bound yet, gets no player; the bound-view check returns before playingPosition or
     * paging change.
     */
    private void playVideo(int index) {
        if (videoList == null || videoList.isEmpty())
            return;
        if (playingPosition != -1) {
            if (videoList.get(playingPosition).getVideo() != null) {
                adapter.notifyItemChanged(playingPosition);
                stopPlayback();
            }
        }

        if (videoList.get(index).getVideo() != null) {
            currentVideo = videoList.get(index).getVideo();
            // Outer videos use their own address, others the storage host joined with the file
            // path; both go through preloadManager.
            if (currentVideo.isOpenOuter()) {
                playUrl = preloadManager.getPlayUrl(currentVideo.getUrl());
            } else {
                playUrl = preloadManager.getPlayUrl(currentVideo.getOss() + currentVideo.getFilePath());
            }
            videoView.setUrl(playUrl);
            titleView.setTitle(currentVideo.getName());
            // Row views exist only for bound rows, so for an off-screen index only the address and
            // title are set.
            if (controller == null || adapter.getViewByPosition(index, R.id.prepare_view) == null) {
                return;
            }
            controller.addControlComponent((PrepareView) adapter.getViewByPosition(index, R.id.prepare_view), true);
            // The player may still sit in the previous row, so it is detached first; index 0 puts
            // it beneath the row's other children.
            ToolUtils.removeViewFromParent(videoView);
            FrameLayout frameLayout = (FrameLayout) adapter.getViewByPosition(index, R.id.player_container);
            frameLayout.addView(videoView, 0);

            // A new listener is set on each play and reads the fields shared with stopPlayback.
            videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    super.onPlayStateChanged(playState);
                    // 空闲
                    if (playState == VideoView.STATE_IDLE) {
                        ToolUtils.removeViewFromParent(videoView);
                        lastPlayingPosition = playingPosition;
                        playingPosition = -1;
                    }
                    if (playingPosition == -1) {
                        return;
                    }
                    switch (playState) {
                        // 暂停 / 播放完成
                        case VideoView.STATE_PAUSED:
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                            if (playReported) {
                                playReported = false;
                                ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.End.getType(), String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                                EventBus.getDefault().post(EventKeys.VIDEO_STOP);
                            }
                            break;
                        // 播放中
                        case VideoView.STATE_PLAYING:
                            if (!playReported) {
                                playReported = true;
                                ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.Begin.getType(), String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                                EventBus.getDefault().post(EventKeys.VIDEO_START);
                            }
                            break;
                    }
                }
            });

            getVideoViewManager().add(videoView, "seamless");
            // With the page hidden or the fragment paused the row is prepared but not started;
            // resumeVideo or onResume plays it later.
            if (visible) {
                if (resumed) {
                    videoView.start();
                }
            }
        }
        playingPosition = index;
        // The next page loads once index is within the last three items. With 10 items, index 7
        // loads (7 > 6) and index 6 does not. pageIndex is the page asked for and pageCount the
        // last one that arrived, so no page is asked for while another is on its way.
        if (index > videoList.size() - 4) {
            if (pageCount == pageIndex) {
                pageIndex = pageIndex + 1;
                loadVideoList(false);
            }
        }
    }

    /**
     * Without a stored token it sends the user to log in. Otherwise it calls updateVideo with the
     * id, the parsed duration, the uploader's name, the title and one thumbnail address. On
     * success it flips the like flag and moves the count by one: 5 liked becomes 6, and 1 unliked
     * becomes 0 and shows "赞". On failure nothing changes.
     */
    private void requestApprove(int index, VideoResponse newsVideoResponse, TextView textView) {
        if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
            ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
            return;
        }

        List<String> thumbnails = new ArrayList<>();
        thumbnails.add(newsVideoResponse.getOss() + newsVideoResponse.getThumbnail());
        ApiCalls.updateVideo(newsVideoResponse.getId(),
                "video",
                String.valueOf(ToolUtils.parseDuration(newsVideoResponse.getDuration())),
                newsVideoResponse.getUser().getName(),
                newsVideoResponse.getName(),
                thumbnails, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        ToastUtils.show(message);

                        newsVideoResponse.getVideoInfo().setIsApprove(!newsVideoResponse.getVideoInfo().isIsApprove());
                        int count = newsVideoResponse.getVideoInfo().getApprove();
                        if (newsVideoResponse.getVideoInfo().isIsApprove()) {
                            count++;
                            textView.setText(ToolUtils.formatCount(count));
                        } else {
                            count--;
                            if (count == 0) {
                                textView.setText("赞");
                            } else {
                                textView.setText(ToolUtils.formatCount(count));
                            }
                        }
                        newsVideoResponse.getVideoInfo().setApprove(count);
                        textView.setSelected(newsVideoResponse.getVideoInfo().isIsApprove());

                        // Writes the changed video back into the row by the index that was
                        // clicked.
                        videoList.get(index).setVideo(newsVideoResponse);
                    }

                    @Override
                    public void failed(String data, String message) {
                    }
                });
    }

    /**
     * Fetches page pageIndex of long videos; the first page replaces the list, later pages append.
     * needScrollTo, set by refresh, restarts playback at row 0 once the rows are laid out.
     */
    private void loadVideoList(Boolean needScrollTo) {
        ApiCalls.fetchVideoAds(pageIndex, HomeType.LongVideo.getType(), new ResponseCallback<List<VideoAdvReponse>>() {
            @Override
            public void onSuccess(List<VideoAdvReponse> data, String message) {
                // The refresh indicators, shimmer and loading dialog end before the empty check,
                // so an empty page still ends them. The shimmer's hide() sets the adapter again,
                // recycling every row, so a later page (the player in a row) leaves it alone.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (pageIndex == AppConstants.FIRST_PAGE) {
                    skeletonScreen.hide();
                }
                dismissLoading();
                pageCount = pageIndex;
                if (data.isEmpty()) {
                    return;
                }
                if (pageIndex == AppConstants.FIRST_PAGE) {
                    videoList.clear();
                }
                // Each entry becomes a row even without a video; such rows get no player in
                // playVideo.
                for (VideoAdvReponse entry : data) {
                    ReVideoAdvReponse reVideoAdvReponse = new ReVideoAdvReponse();
                    if (entry.getVideo() != null) {
                        reVideoAdvReponse.setVideo(entry.getVideo());
                    }
                    playedMap.put(videoList.size(), false);
                    adapter.addData(reVideoAdvReponse);
                }
                // When a later page arrives while the user is past row 0, the list scrolls back to
                // currentPosition and replays it after 250 ms, as playVideo skips a row whose
                // views are not yet bound.
                if (currentPosition != 0) {
                    if (pageIndex != AppConstants.FIRST_PAGE) {
                        recyclerHome.scrollToPosition(currentPosition);
                        stopPlayback();
                        recyclerHome.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVideo(currentPosition);
                            }
                        }, 250);
                    }
                }
                if (needScrollTo) {
                    // Posting waits for the new rows to be laid out. playingPosition is cleared so
                    // playVideo does not look up a row of the list that was just replaced.
                    recyclerHome.post(new Runnable() {
                        @Override
                        public void run() {
                            stopPlayback();
                            playingPosition = -1;
                            playVideo(0);
                        }
                    });
                }
            }

            @Override
            public void failed(String data, String message) {
                // The indicators end as on success; the shimmer only while no list is under it, as
                // hide() recycles the rows. The page asked for goes back to the last one that
                // arrived, so a failed page is asked for again and a failed refresh keeps paging on.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (videoList.isEmpty()) {
                    skeletonScreen.hide();
                }
                dismissLoading();
                pageIndex = pageCount;
            }
        });
    }

}
