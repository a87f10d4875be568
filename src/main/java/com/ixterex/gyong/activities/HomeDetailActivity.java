/*
 * Shows one long video. It loads the video's details, fills the header and starts the VideoView,
 * lists recommended videos below it, and reports watch begin and end events to the server as
 * playback state changes. initView starts both requests, and setupPlayer runs only from the detail
 * callback, so currentVideo is set before the player or its state listener use it. The state
 * listener and onPause share the playing flag, so each Begin report is followed by at most one End
 * report.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videoplayer.player.VideoView;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.RecommendVideoAdapter;
import com.ixterex.gyong.dk.CompleteView;
import com.ixterex.gyong.dk.ErrorView;
import com.ixterex.gyong.dk.GestureView;
import com.ixterex.gyong.dk.PrepareView;
import com.ixterex.gyong.dk.StandardVideoController;
import com.ixterex.gyong.dk.TitleView;
import com.ixterex.gyong.dk.VodControlView;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixterex.gyong.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.IngotClickListener;
import com.bumptech.glide.Glide;
import unnamed.PlayState;
import unnamed.ResponseCallback;

public class HomeDetailActivity extends BaseActivity {

    public VideoView videoView;
    public ImageView ivDetailBack;
    public RoundedImageView ivDetailHead;
    public TextView tvDetailTitle;
    public TextView tvDetailName;
    public TextView tvVideoNumber;
    public RecyclerView recyclerDetail;
    public FrameLayout flDetailAd;
    /**
     * Backing list for the recommend adapter; the shown code only appends to it and never clears
     * it.
     */
    public final List<Object> dataList = new ArrayList<>();

    public VideoResponse currentVideo;

    public RecommendVideoAdapter adapter;
    public String videoId;

    /**
     * True between a Begin report and its matching End report.
     */
    public Boolean playing = false;

    @Override
    public void onBackPressed() {
        // Back goes to the player first; the activity closes only when the player does not handle
        // the press.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // initData also gives the video view this listener, but a tap on it matches no case here
        // and does nothing.
        if (v.getId() == R.id.iv_detail_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    public void initView() {
        videoId = getIntent().getStringExtra("videoId");
        // The loading indicator is dismissed on success and on failure; after a failure the header
        // stays empty and no player is set up.
        showLoading();
        ApiCalls.fetchVideoDetail(videoId, new ResponseCallback<VideoResponse>() {
            @Override
            public void failed(String message, String code) {
                dismissLoading();
            }

            @Override
            public void onSuccess(VideoResponse data, String message) {
                dismissLoading();
                currentVideo = data;
                tvDetailTitle.setText(currentVideo.getName());
                if (currentVideo.getUser() != null) {
                    tvDetailName.setText(currentVideo.getUser().getName());
                    // The avatar URL is the user's storage prefix joined directly to the avatar
                    // path, with ic_avatar as the placeholder.
                    ImageLoader.load(currentVideo.getUser().getOss() + currentVideo.getUser().getAvatar(),
                            ivDetailHead,
                            R.drawable.ic_avatar);
                } else {
                    tvDetailName.setText("");
                }
                // The view-count line appears only for status 3. That case needs getVideoInfo() to
                // be non-null and createTime to have at least ten characters. substring(5, 10)
                // takes characters 5 to 9, so a "yyyy-MM-dd HH:mm:ss" value gives "MM-dd".
                if (data.getStatus() != 3) {
                    tvVideoNumber.setVisibility(View.GONE);
                } else {
                    tvVideoNumber.setText(ToolUtils.formatCount(currentVideo.getVideoInfo().getView()) + "次观看 · " + currentVideo.getCreateTime().substring(5, 10) + "发布");
                }
                setupPlayer();
            }
        });
        recyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        recyclerDetail.setNestedScrollingEnabled(false);
        // itemClickListener is a field initialiser, so it is already set when initView passes it
        // here.
        adapter = new RecommendVideoAdapter(this, dataList, itemClickListener);
        recyclerDetail.setAdapter(adapter);
        loadRecommendVideos();
    }

    @Override
    public void initData() {
        ivDetailBack.setOnClickListener(this);
        videoView.setOnClickListener(this);
    }

    public final void loadRecommendVideos() {
        ApiCalls.fetchVideoList(videoId, new ResponseCallback<List<VideoResponse>>() {
            @Override
            public void onSuccess(List<VideoResponse> data, String message) {
                // Appends rather than replaces, so a second call would add the same items again; a
                // failed request leaves the list empty.
                dataList.addAll(data);
                adapter.setItems(dataList);
            }

            @Override
            public void failed(String message, String code) {

            }
        });
    }

    public IngotClickListener itemClickListener = new IngotClickListener() {
        @Override
        public void onItemClick(int position, Object item) {
            if (item instanceof VideoResponse) {
                VideoResponse currentVideo = (VideoResponse) item;
                if (currentVideo != null) {
                    // Type 1 opens another HomeDetailActivity and any other type opens
                    // ShortDetailActivity. finish() then closes this page, so following
                    // recommendations does not stack up pages.
                    if (currentVideo.getType() == 1) {
                        startActivity(new Intent(HomeDetailActivity.this, HomeDetailActivity.class).putExtra("videoId", currentVideo.getId()));
                    } else {
                        startActivity(new Intent(HomeDetailActivity.this, ShortDetailActivity.class).putExtra("videoId", currentVideo.getId()));
                    }
                    finish();
                }
            }
        }
    };

    /**
     * Builds the controller from its parts, then sets the URL: an outer video plays its url as
     * given, and any other video joins the storage prefix to filePath. It must run after
     * currentVideo is set, because the cover, title and URL all read from it.
     */
    public final void setupPlayer() {
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);

        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(currentVideo.getOss() + currentVideo.getThumbnail()).into(thumb);
        controller.addControlComponent(prepareView);
        CompleteView completeView = new CompleteView(this);//自动完成播放界面
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this); //错误界面
        controller.addControlComponent(errorView);
        TitleView titleView = new TitleView(this);//标题栏
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(this));//底部实现网播控制条
        controller.addControlComponent(new GestureView(this));//手势操作视频内容进退跳转、音量、亮度等
        controller.setCanChangePosition(true); //表示是否可以通过手势改变播放视频的位置，对应GestureView的手势滑动调整进度功能。

        titleView.setTitle(currentVideo.getName());
        videoView.setVideoController(controller);
        if (currentVideo.isOpenOuter()) {
            videoView.setUrl(currentVideo.getUrl()); //设置视频地址
        } else {
            videoView.setUrl(currentVideo.getOss() + currentVideo.getFilePath()); //设置视频地址
        }
        videoView.addOnStateChangeListener(playStateListener);
        videoView.start();
    }

    public final VideoView.OnStateChangeListener playStateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // playing starts a watch report, paused to buffered end it
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    // Repeated playing events send Begin only once. The reported value is the
                    // parsed total duration, not the time watched.
                    if (!playing) {
                        playing = true;
                        ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.Begin.getType(), String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                    }
                    break;
                case VideoView.STATE_PAUSED:
                case VideoView.STATE_PLAYBACK_COMPLETED:
                // Buffering also ends the report, so a stall during playback sends Begin, End and
                // then Begin again once playing resumes.
                case VideoView.STATE_BUFFERING:
                case VideoView.STATE_BUFFERED:
                    if (playing) {
                        playing = false;
                        ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.End.getType(), String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page closes an open report. After resume, the player's next playing state sends
        // Begin again. currentVideo is set here, because playing only becomes true after
        // setupPlayer.
        if (playing) {
            playing = false;
            ApiCalls.reportVideoStatus(currentVideo.getId(), PlayState.End.getType(), String.valueOf(ToolUtils.parseDuration(currentVideo.getDuration())));
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releasing the player sends no End report here; onPause, which runs before onDestroy,
            // has already sent it.
            videoView.release();
        }
    }
}
