/*
 * Plays a vertical, page-at-a-time feed of short videos with full-screen ads, and handles like,
 * collect, share, report and view reporting for each video. initUI reads the start page, start
 * index and item list from the Intent, then builds one VideoView that startPlay moves into
 * whichever page the ViewPagerLayoutManager selects. getVideo adds server pages to the shared
 * videoAdvReponses list, which the adapter and every callback look up by position, and getScreenAd
 * stores loaded ads on items of that same list. The isPlay flag makes every End view report follow
 * a Begin report across player states, page release and lifecycle callbacks.
 */
package com.ixterex.gyong.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGAVideoRefreshViewHolder;

import xyz.doikki.videoplayer.player.VideoView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.ad.AdUtils;
import com.ixterex.gyong.adapter.VideoDetailAdapter;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.dialog.DialogReflect;
import com.ixterex.gyong.dialog.PopShare;
import com.ixterex.gyong.enums.AdEnum;
import com.ixterex.gyong.enums.ShareEnum;
import com.ixterex.gyong.enums.VideoEnum;
import com.ixterex.gyong.enums.ViewEndEnum;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.interfaces.AdapterVideoListener;
import com.ixterex.gyong.interfaces.OnViewPagerListener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.ShareResponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;
import com.ixterex.gyong.view.TikTokController;
import com.ixterex.gyong.view.TikTokRenderViewFactory;
import com.ixterex.gyong.view.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:视频播放页面
 */
public class VideoDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recycler_video_detail)
    RecyclerView recyclerVideoDetail;
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.refresh_full)
    BGARefreshLayout refreshFull;
    /**
     * Feed items looked up by page position; getVideo changes this list in place and then notifies
     * the adapter.
     */
    private List<ReVideoAdvReponse> videoAdvReponses;
    /**
     * The single player, moved from page to page rather than created per item.
     */
    private VideoView mVideoView;
    //视频控制器
    private TikTokController mController;
    //当前播放的位置
    private int mCurPos;
    /**
     * Page number for getVideo: read from the Intent, raised for each next page, and reset to
     * Constants.page on pull-to-refresh.
     */
    private int page;
    /**
     * Index of the item to open first.
     */
    private int mIndex;
    private List<ReAdResponse> reAdResponses = new ArrayList<>();
    /**
     * True from a Begin view report until the matching End report is sent.
     */
    private Boolean isPlay = false;
    private VideoDetailAdapter videoDetailAdapter;
    private PopShare popShare;
    private DialogReflect dialogReflect;
    private String playUrl = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Video of the item last started; the state listener and the view reports read this field, so
     * they always refer to the current page.
     */
    private VideoResponse videoResponse;

    @Override
    protected void initUI() {
        // Both extras default to 0 when absent.
        page = getIntent().getIntExtra("page", 0);
        mIndex = getIntent().getIntExtra("position", 0);
        // The caller must pass a non-null list under "data"; it is read without a null check
        // below.
        videoAdvReponses = (List<ReVideoAdvReponse>) getIntent().getSerializableExtra("data");
        mVideoView = new VideoView(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // Looping replays a page's video until the user swipes away.
        mVideoView.setLooping(true);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);


        //初始化刷新布局
        refreshFull.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGAVideoRefreshViewHolder(this, true);
        refreshFull.setRefreshViewHolder(refreshViewHolder);


        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager
                (this, OrientationHelper.VERTICAL);
        recyclerVideoDetail.setLayoutManager(layoutManager);
        recyclerVideoDetail.setAdapter(videoDetailAdapter = new VideoDetailAdapter(this, videoAdvReponses, adapterVideoListener));
        // Only scrolls to the start item; playback waits for onInitComplete, because startPlay
        // reads an attached child view.
        recyclerVideoDetail.scrollToPosition(mIndex);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                startPlay(mIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Closes the view report of the page leaving the screen.
                if (isPlay) {

                    isPlay = false;
                    getVideoView(videoResponse, ViewEndEnum.End.getType());
                }
                // The player is released only when the released page is the one it is playing.
                if (mCurPos == position) {
                    mVideoView.release();
                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the current page does not restart its video.
                if (mCurPos == position) return;
                startPlay(position);
            }
        });
        // Starts ad loading for every item from the Intent that carries an ad list, beginning with
        // each list's first ad; i tells adSuccess which item to update.
        for (int i = 0; i < videoAdvReponses.size(); i++) {
            if (videoAdvReponses.get(i).getAdv() != null && videoAdvReponses.get(i).getAdv().size() > 0) {
                getScreenAd(videoAdvReponses.get(i).getAdv(), i, 0);
            }
        }
    }

    /**
     * 播放指定位置的视频
     *
     * @param position
     */
    private void startPlay(int position) {
        // Takes the first attached child as the target page and its tag as its holder; position is
        // used only to pick the data item.
        View itemView = recyclerVideoDetail.getChildAt(0);
        VideoDetailAdapter.VideoViewHold viewHolder = (VideoDetailAdapter.VideoViewHold) itemView.getTag();
        // The player is released and detached first, because a View can have only one parent and
        // addView below would fail otherwise.
        mVideoView.release();
        ToolUtils.removeViewFromParent(mVideoView);
        // Items without a video skip playback but still update paging and mCurPos.
        if (videoAdvReponses.get(position).getVideo() != null) {
            videoResponse = videoAdvReponses.get(position).getVideo();
            // An outer video plays its URL as given; otherwise the OSS base and file path are
            // joined, and both go through PreloadManager.getPlayUrl.
            if (videoResponse.isOpenOuter()) {
                playUrl = PreloadManager.getInstance(this).getPlayUrl(videoResponse.getUrl());
            } else {
                playUrl = PreloadManager.getInstance(this).getPlayUrl(videoResponse.getOss() + videoResponse.getFilePath());

            }
            mVideoView.setUrl(playUrl);
            mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    switch (playState) {
                        case VideoView.STATE_ERROR:
                            AdUtils.videoError(videoResponse);
                            break;
                        // Buffering and pausing both end the view report, and the next PLAYING
                        // state starts a new one, so one viewing can produce several Begin and End
                        // pairs.
                        case VideoView.STATE_BUFFERING:
                        case VideoView.STATE_PAUSED:
                            if (isPlay) {

                                isPlay = false;
                                getVideoView(videoResponse, ViewEndEnum.End.getType());
                            }
                            break;
                        case VideoView.STATE_PLAYING:
                            if (!isPlay) {
                                isPlay = true;
                                getVideoView(videoResponse, ViewEndEnum.Begin.getType());
                            }

                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            });
            // The holder's control view is added to the controller, and the player is put at index
            // 0 so it lies beneath the container's other children.
            mController.addControlComponent(viewHolder.ttTokview, true);
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
        }
        // Loads the next page when moving forward near the end; with 10 items, position 8 gives 8
        // + 3 = 11 > 10 and loads, while position 7 gives 10 and does not.
        if (position > mCurPos && position + 3 > videoAdvReponses.size() && isMore) {
            page++;
            getVideo();
        }
        // Updated last, so the forward check above compares against the previous position.
        mCurPos = position;
    }

    /**
     * Cleared after an empty or short page, and set again by pull-to-refresh.
     */
    private Boolean isMore = true;

    /**
     * 获取视频列表
     */
    public void getVideo() {

        UserManager.getVideo(page, VideoEnum.ShoreVideo.getType(), "", new ResponseResultListener<List<VideoAdvReponse>>() {
            @Override
            public void success(List<VideoAdvReponse> returnMsg, String message) {
                // A first-page response replaces the whole list instead of adding to it.
                if (page == Constants.page) {
                    videoAdvReponses.clear();
                }

                if (returnMsg == null || returnMsg.size() == 0) {

                    isMore = false;
                    ToastUtils.show("无更多数据");
                } else {
                    // A page of fewer than 10 items is taken as the last one.
                    if (returnMsg.size() < 10) {
                        isMore = false;
                    }
                    for (int i = 0; i < returnMsg.size(); i++) {
                        // Each item is rebuilt, keeping only ads whose code matches
                        // ShortVideoFull.
                        List<AdResponse> adResponses = new ArrayList<>();
                        ReVideoAdvReponse reVideoAdvReponse = new ReVideoAdvReponse();
                        if (returnMsg.get(i).getVideo() != null) {
                            reVideoAdvReponse.setVideo(returnMsg.get(i).getVideo());


                        }
                        if (returnMsg.get(i).getAdv() != null && returnMsg.get(i).getAdv().size() > 0) {
                            for (AdResponse adResponse : returnMsg.get(i).getAdv()) {
                                if (adResponse.getCode().equals(AdEnum.ShortVideoFull.getCode())) {
                                    adResponses.add(adResponse);
                                }
                            }
                            reVideoAdvReponse.setAdv(adResponses);
                            // The size before the add at the end of this loop is the index this
                            // item will get; with 12 items, the ad is keyed to index 12.
                            getScreenAd(adResponses, videoAdvReponses.size(), 0);
                        }
                        videoAdvReponses.add(reVideoAdvReponse);

                    }

                }
                // A full refresh is used because the list may have been cleared as well as
                // extended.
                videoDetailAdapter.notifyDataSetChanged();
                refreshFull.endRefreshing();
                refreshFull.endLoadingMore();
            }

            @Override
            public void failed(String resCode, String message) {
                refreshFull.endRefreshing();
                refreshFull.endLoadingMore();
                // A failed next page is asked for again.
                if (page > Constants.page) {
                    page--;
                }
            }
        });
    }

    /**
     * 获取分享信息
     */
    public void getShareVideo(int position, TextView textView) {
        // Reads the video at the tapped position when the share button is pressed, before the
        // network request.
        VideoResponse videoResponse = videoAdvReponses.get(position).getVideo();
        UserManager.getShareInfo(videoResponse.getId(), new ResponseResultListener<ShareResponse>() {
            @Override
            public void success(ShareResponse returnMsg, String message) {
                // The popup is created once and then reused. Its listener and setVideo are set on
                // every share, so a choice acts on the video shared last.
                if (popShare == null) {

                    popShare = new PopShare(VideoDetailActivity.this);
                }
                    popShare.setOnConfirmListener(new PopShare.OnConfirmListener() {
                        @Override
                        public void onShareClick(String code) {
                            if (code.equals(ShareEnum.Report.getCode())) {
                                if (dialogReflect == null) {
                                    dialogReflect = new DialogReflect(VideoDetailActivity.this);
                                }
                                // The report dialog is also created once and given the video on
                                // each use.
                                dialogReflect.setData(videoResponse);
                                dialogReflect.show();

                            } else if (code.equals(ShareEnum.ZA.getCode())) {
                                getLike(position, textView);
                            } else if (code.equals(ShareEnum.Like.getCode())) {//收藏
                                getCollection(position, videoResponse);
                            }
                            // The popup closes after any choice, including codes that match none
                            // of the branches.
                            popShare.dismiss();
                        }
                    });
                popShare.setVideo(videoResponse, returnMsg);
                // Dims the window to half opacity while the popup shows.
                popShare.backgroundAlpha(VideoDetailActivity.this, 0.5f);
                popShare.showAtLocation(recyclerVideoDetail, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }

    /**
     * 收藏视频
     */
    public void getCollection(int position, VideoResponse videoResponse) {
        // A null video sends no request.
        if (videoResponse != null) {
            UserManager.getCollection(videoResponse.getId(), new ResponseResultListener<String>() {
                @Override
                public void success(String returnMsg, String message) {
                    // On success the collect flag is flipped locally, without reading the reply,
                    // and the same object is written back to its item.
                    videoResponse.getVideoInfo().setCollect(!videoResponse.getVideoInfo().isCollect());
                    videoAdvReponses.get(position).setVideo(videoResponse);


                    ToastUtils.show(message);
                }

                @Override
                public void failed(String resCode, String message) {

                }
            });
        }
    }

    /**
     * 上报视频观看的开始和结束
     */
    public void getVideoView(VideoResponse videoResponse, int type) {
        if (videoResponse != null) {
            // The result is ignored either way; nothing is retried.
            UserManager.getVideoView(videoResponse.getId(), type, new ResponseResultListener<String>() {
                @Override
                public void success(String returnMsg, String message) {

                }

                @Override
                public void failed(String resCode, String message) {

                }
            });
        }
    }

    /**
     * 点赞视频
     */
    public void getLike(int position, TextView textView) {
        VideoResponse videoResponse = videoAdvReponses.get(position).getVideo();
        if (videoResponse != null) {
            UserManager.getlike(videoResponse.getId(), new ResponseResultListener<String>() {
                @Override
                public void success(String returnMsg, String message) {

                    ToastUtils.show(message);
                    // Flips the like flag, then moves the count by one: 5 unliked becomes 6 liked,
                    // and 6 liked becomes 5 unliked.
                    videoResponse.getVideoInfo().setIsApprove(!videoResponse.getVideoInfo().isIsApprove());
                    int aprove = videoResponse.getVideoInfo().getApprove();
                    if (videoResponse.getVideoInfo().isIsApprove()) {
                        aprove++;
                        textView.setText(ToolUtils.formatCount(aprove));
                    } else {
                        aprove--;
                        // A count of 0 shows the word "赞" instead of a number.
                        if (aprove == 0) {
                            textView.setText("赞");
                        } else {
                            textView.setText(ToolUtils.formatCount(aprove));
                        }
                    }
                    videoResponse.getVideoInfo().setApprove(aprove);
                    // The button's selected state follows the new like flag.
                    textView.setSelected(videoResponse.getVideoInfo().isIsApprove());

                    videoAdvReponses.get(position).setVideo(videoResponse);


                }

                @Override
                public void failed(String resCode, String message) {

                }
            });
        }
    }

    @Override
    protected void initViewListenner() {
        ivVideoBack.setOnClickListener(this);
    }

    /**
     * Routes the adapter's like and share taps here, with the item position and the count view to
     * update.
     */
    AdapterVideoListener adapterVideoListener = new AdapterVideoListener() {
        @Override
        public void setOnItemLikeListener(int position, TextView textView) {
            getLike(position, textView);
        }

        @Override
        public void setOnItemShareListener(int position, TextView textView) {
            getShareVideo(position, textView);
        }
    };

    /**
     * 加载全屏广告，失败时依次尝试下一个
     */
    public void getScreenAd(List<AdResponse> adResponses, int index, int position) {
        // Wraps the ad at position within the ad list; index is the feed item it belongs to.
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(position));
        AdUtils.fullScreenAd(this, reAdResponse, 0, index, new AdViewClickLinstener() {
            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {
                //无广告

                if (adResponses.size() > position + 1) {
                    getScreenAd(adResponses, index, position + 1);
                }

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClick(ReAdResponse adResponse) {


            }

            @Override
            public void adClose(ReAdResponse adResponse) {

            }

            @Override
            public void adSuccess(View view, int index, ReAdResponse adResponse) {


                // The ad is stored on its item and only that row is redrawn.
                if (adResponse != null) {
                    videoAdvReponses.get(index).setReAdResponse(adResponse);
                    videoDetailAdapter.notifyItemChanged(index);
                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_video_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // When playback reaches PLAYING again, the state listener sends a new Begin report.
            mVideoView.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while a video plays closes its view report; coming back opens another.
        if (isPlay) {

            isPlay = false;
            getVideoView(videoResponse, ViewEndEnum.End.getType());
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // The End report is sent only if isPlay is still set; onPause normally clears it
            // before this runs.
            mVideoView.release();

        }
        if (isPlay) {
            getVideoView(videoResponse, ViewEndEnum.End.getType());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields again; BaseActivity.onCreate has already bound them for initUI.
        ButterKnife.bind(this);


    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Waits Constants.LOADING_DURATION off the main thread, then reloads from the first page
        // in onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(Constants.LOADING_DURATION);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Resetting to the first page makes getVideo clear the list before adding, and
                // paging starts again.
                page = Constants.page;
                isMore = true;
                getVideo();
            }

        }.execute();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(Constants.LOADING_DURATION);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Load-more always asks for the next page; if the request fails, getVideo lowers
                // page again.
                page++;
                getVideo();
            }

        }.execute();
        // Returning true keeps the layout in its loading state until getVideo calls
        // endLoadingMore.
        return true;
    }
}
