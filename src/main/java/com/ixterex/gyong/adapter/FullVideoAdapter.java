/*
 * Binds a full-screen feed that mixes videos and ready-made ad views, using the BaseQuickAdapter
 * base with the adapter_shore_video row layout. For each ReVideoAdvReponse, convert shows the
 * video widgets and hides the ad frame when getVideo is non-null, and does the reverse otherwise.
 * Video rows fill in the author, title, play and like counts and thumbnail. They also queue the
 * video in the shared PreloadManager, keyed by row position, and route like, share and recommend
 * taps to the FullVideoClickListener. Ad rows move the item's own View into the ad frame.
 */
package com.ixterex.gyong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;

import java.util.List;

import unnamed.FullVideoClickListener;

public class FullVideoAdapter extends BaseQuickAdapter<ReVideoAdvReponse,
        BaseViewHolder> {

    public final FullVideoClickListener listener;


    public FullVideoAdapter(@Nullable List<ReVideoAdvReponse> data, FullVideoClickListener listener) {
        super(R.layout.adapter_shore_video, data);
        this.listener = listener;
    }


    @Override
    public void convert(BaseViewHolder viewHolder, ReVideoAdvReponse item) {
        // Read once at bind time; every click listener below reports this value, not a position
        // looked up at click time.
        int position = viewHolder.getLayoutPosition();
        // Both branches set the visibility of the same seven views, because a recycled holder may
        // last have shown the other kind of item.
        if (item.getVideo() != null) {
            viewHolder.setGone(R.id.video_container, false);
            viewHolder.setGone(R.id.ll_info, false);
            viewHolder.setGone(R.id.tv_video_creation, false);
            viewHolder.setGone(R.id.tv_video_title, false);
            viewHolder.setGone(R.id.tv_video_hits, false);
            viewHolder.setGone(R.id.tv_video_at_name, false);
            viewHolder.setGone(R.id.fl_video_ad, true);

            final VideoResponse videoResponse = item.getVideo();
            // The avatar and the two author lines are only set when the video carries a user. The
            // avatar URL is the video's oss prefix joined with the avatar path, with
            // ic_head_default as the placeholder.
            if (videoResponse.getUser() != null) {
                ImageLoader.load(videoResponse.getOss() + videoResponse.getUser().getAvatar(),
                        viewHolder.getView(R.id.riv_head),
                        R.mipmap.ic_head_default);
                viewHolder.setText(R.id.tv_video_at_name, "@" + videoResponse.getUser().getName());
                viewHolder.setText(R.id.tv_video_creation, "@来自" + videoResponse.getUser().getName() + "的创作");
            }

            viewHolder.setText(R.id.tv_video_title, videoResponse.getName());
            viewHolder.setText(R.id.tv_video_hits, ToolUtils.formatCount(videoResponse.getVideoInfo().getView()) + "播放");
            viewHolder.getView(R.id.tv_video_za).setSelected(videoResponse.getVideoInfo().isIsApprove());
            // A like count of 0 shows the fixed label instead of a number, while the selected
            // state follows isIsApprove.
            if (videoResponse.getVideoInfo().getApprove() == 0) {
                viewHolder.setText(R.id.tv_video_za, "赞");
            } else {
                viewHolder.setText(R.id.tv_video_za, ToolUtils.formatCount(videoResponse.getVideoInfo().getApprove()));
            }

            ImageLoader.load(videoResponse.getOss() + videoResponse.getThumbnail(), viewHolder.getView(R.id.iv_thumb));


            // External videos preload from their full URL; others preload from the oss prefix plus
            // the file path, the same concatenation used for the thumbnail.
            if (videoResponse.isOpenOuter()) {
                PreloadManager.getInstance(getContext()).addPreloadTask(videoResponse.getUrl(), position);
            } else {
                PreloadManager.getInstance(getContext()).addPreloadTask(videoResponse.getOss() + videoResponse.getFilePath(),
                        position);
            }

            viewHolder.getView(R.id.tv_video_za).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLikeClick(position, viewHolder.getView(R.id.tv_video_za));
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            viewHolder.getView(R.id.tv_video_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMoreClick(position, viewHolder.getView(R.id.tv_video_za));
                }
            });

            viewHolder.getView(R.id.tv_video_recommend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRecommendClick(position, videoResponse);
                }
            });


        } else {
            viewHolder.setGone(R.id.tv_video_title, true);
            viewHolder.setGone(R.id.ll_info, true);
            viewHolder.setGone(R.id.tv_video_creation, true);
            viewHolder.setGone(R.id.tv_video_at_name, true);
            viewHolder.setGone(R.id.fl_video_ad, false);
            viewHolder.setGone(R.id.video_container, true);
            viewHolder.setGone(R.id.tv_video_hits, true);
            FrameLayout adFrameLayout = viewHolder.getView(R.id.fl_video_ad);
            View adView = item.getView();
            if (adView != null) {
                // A View can have only one parent and addView throws if it already has one, so the
                // ad view is first detached by clearing its current parent.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(adView);
            }
        }


    }


}
