/*
 * Plays a single video, given by the videoId extra, with its title, author and like count.
 * initView attaches one looping VideoView to the layout's container, then fetches the video's
 * details; the success callback fills the views, sets the play address and starts playback. A
 * playing flag makes the state listener send Begin and End reports in turn, and onDestroy sends a
 * last End if a session is still open. Tapping the like button sends the update and, on success,
 * flips the like state and count held in video.
 */
package com.ixterex.gyong.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;
import com.ixterex.gyong.view.TikTokController;
import com.ixterex.gyong.view.TikTokRenderViewFactory;
import com.ixterex.gyong.view.TikTokView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.EventKeys;
import unnamed.PlayState;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

public class ShortDetailActivity extends BaseActivity {
    // 短视频标题
    public TextView tvVideoTitle;
    // 视频点赞
    public TextView tvVideoZa;
    // 分享
    public LinearLayout llShare;
    // 分享
    public TextView tvVideoShare;
    //个人头像
    public RoundedImageView riVideo;
    // 个人名
    public TextView tvVideoName;
    public VideoView videoView;
    public TikTokController controller;
    // 显示视频
    public FrameLayout videoContainer;
    // 视频封面
    public TikTokView ttTokview;
    // 显示返回键
    public ImageView ivVideoBack;
    // 视频信息
    public VideoResponse video;
    // 是否正在播放
    public Boolean playing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_detail;
    }

    @Override
    public void initView() {
        String videoId = getIntent().getStringExtra("videoId");
        // The player is built and attached once and never moves to another container.
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoView.setLooping(true);
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
        videoView.release();
        ToolUtils.removeViewFromParent(videoView);
        // ttTokview becomes a controller component, and index 0 places the player behind the
        // container's other children.
        controller.addControlComponent(ttTokview, true);
        videoContainer.addView(videoView, 0);
        showLoading();
        ApiCalls.fetchVideoDetail(videoId, new ResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response, String msg) {
                // A screen left before the answer has released its player: nothing is shown or
                // played.
                if (isDestroyed()) {
                    return;
                }
                // 如果视频结果正常，显示视频信息
                dismissLoading();
                video = response;
                // Only a status of 3 shows the like state and count; any other status hides the
                // like and share buttons, so they cannot be tapped.
                if (response.getStatus() == 3) {
                    // 状态为 3 时显示点赞状态
                    // 设置选中状态
                    tvVideoZa.setSelected(video.getVideoInfo().isIsApprove());
                    // A count of 0 shows the word 赞 instead of a number, as the like toggle below
                    // does.
                    if (video.getVideoInfo().getApprove() == 0) {
                        tvVideoZa.setText("赞");
                    } else {
                        tvVideoZa.setText(ToolUtils.formatCount(video.getVideoInfo().getApprove()));
                    }
                } else {
                    // 否则隐藏点赞和分享
                    tvVideoZa.setVisibility(View.GONE);
                    tvVideoShare.setVisibility(View.GONE);
                }
                tvVideoTitle.setText(video.getName());
                if (video.getUser() != null) {
                    // Avatar and name are set only when the video has a user; otherwise the
                    // layout's own content stays.
                    ImageLoader.load(video.getOss() + video.getUser().getAvatar(), riVideo, R.mipmap.ic_head_default);
                    tvVideoName.setText(video.getUser().getName());
                }
                // The thumbnail is loaded into iv_thumb inside the controller component's view.
                ImageLoader.load(video.getOss() + video.getThumbnail(), ttTokview.getView().findViewById(R.id.iv_thumb));
                // 外链视频使用原始地址，否则拼接 OSS 地址
                final String urlProxy = video.isOpenOuter() ? PreloadManager.getInstance(ShortDetailActivity.this).getPlayUrl(video.getUrl()) :
                        PreloadManager.getInstance(ShortDetailActivity.this).getPlayUrl(video.getOss() + video.getFilePath());
                videoView.setUrl(urlProxy);
                videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayStateChanged(int state) {
                        // Playing opens a session and paused to buffered close it. The flag keeps Begin
                        // and End alternating.
                        if (state == VideoView.STATE_PLAYING) {
                            if (!playing) {
                                playing = true;
                                ApiCalls.reportVideoStatus(video.getId(),
                                        PlayState.Begin.getType(), String.valueOf(ToolUtils.parseDuration(video.getDuration())));
                            }
                        } else if (state == VideoView.STATE_PAUSED ||
                                state == VideoView.STATE_PLAYBACK_COMPLETED
                                || state == VideoView.STATE_BUFFERING
                                || state == VideoView.STATE_BUFFERED) {
                            if (playing) {
                                playing = false;
                                ApiCalls.reportVideoStatus(video.getId(), PlayState.End.getType(),
                                        String.valueOf(ToolUtils.parseDuration(video.getDuration())));
                            }
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }
                });
                // Playback starts only here, after the url is set inside the success callback.
                videoView.start();
            }

            @Override
            public void failed(String code, String msg) {
                // No video to like or share, as for a video that is not published.
                dismissLoading();
                tvVideoZa.setVisibility(View.GONE);
                tvVideoShare.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        tvVideoZa.setOnClickListener(this);
        ivVideoBack.setOnClickListener(this);
        tvVideoShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_back:
                finish();
                break;
            case R.id.tv_video_za:
                approveVideo();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A session still open at exit gets its End here; the listener does not react to idle, so
        // the release below adds no second End.
        if (playing) {
            ApiCalls.reportVideoStatus(video.getId(), PlayState.End.getType(),
                    String.valueOf(ToolUtils.parseDuration(video.getDuration())));
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    // 点赞或取消点赞
    public void approveVideo() {
        // An empty or missing token sends the user to login instead of sending the update.
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        if (TextUtils.isEmpty(token)) {
            jumpLogin(EventKeys.LOGIN);
            return;
        }
        // The request carries id, duration, author name (empty when there is no user), title and a
        // one-item poster list.
        List<String> images = new ArrayList();
        //添加海报
        images.add(video.getOss() + video.getThumbnail());
        ApiCalls.updateVideo(video.getId(), "video", String.valueOf(ToolUtils.parseDuration(video.getDuration())),
                video.getUser() != null ? video.getUser().getName() : "",
                video.getName(),
                images,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        ToastUtils.show(message);
                        // Like state and count change only after the server accepts; failed leaves
                        // both as they were.
                        video.getVideoInfo().setIsApprove(!video.getVideoInfo().isIsApprove());
                        tvVideoZa.setSelected(video.getVideoInfo().isIsApprove());
                        // Example: with a count of 5 and not liked, a tap gives liked and 6, and
                        // tapping again gives 5. From 1, unliking gives 0, shown as 赞.
                        int approve = video.getVideoInfo().getApprove();
                        if (video.getVideoInfo().isIsApprove()) {
                            ++approve;
                            video.getVideoInfo().setApprove(approve);
                            tvVideoZa.setText(ToolUtils.formatCount(video.getVideoInfo().getApprove()));
                        } else {
                            --approve;
                            if (approve == 0) {
                                video.getVideoInfo().setApprove(approve);
                                tvVideoZa.setText("赞");
                            } else {
                                video.getVideoInfo().setApprove(approve);
                                tvVideoZa.setText(ToolUtils.formatCount(video.getVideoInfo().getApprove()));
                            }
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                    }
                });
    }
}
