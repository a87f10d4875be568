/*
 * Binds the home feed of videos and ad views through BaseQuickAdapter with the adapter_home row
 * layout. convert branches on whether a ReVideoAdvReponse carries a video. Video rows show the
 * title, view and like counts, author, thumbnail and a player sized from the video's aspect ratio;
 * they also queue preloading in the shared PreloadManager under the row position and send play,
 * like and detail taps to the HomeClickListener. Other rows hide the video parts and host the
 * item's ad View. itemWidth, fixed at construction, is the width every player is laid out to.
 */
package com.ixterex.gyong.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.utils.cache.PreloadManager;

import java.math.BigDecimal;
import java.util.List;

import unnamed.HomeClickListener;

public class HomeAdapter extends BaseQuickAdapter<ReVideoAdvReponse,
        BaseViewHolder> {

    public final int itemWidth;
    public final HomeClickListener listener;


    public HomeAdapter(@Nullable List<ReVideoAdvReponse> data, HomeClickListener listener) {
        super(R.layout.adapter_home, data);
        // Screen width as ToolUtils reports it, less 30dp converted to pixels; computed once when
        // the adapter is built.
        this.itemWidth = ToolUtils.getScreenWidth(false) - ToolUtils.dp2px
                (30.0F);
        this.listener = listener;
    }


    @Override
    public void convert(BaseViewHolder viewHolder, ReVideoAdvReponse item) {
        // Captured at bind time and used by every listener below.
        int position = viewHolder.getLayoutPosition();
        if (item.getVideo() != null) {

            viewHolder.setGone(R.id.fl_home_ad, true);
            viewHolder.setGone(R.id.tv_title, false);
            viewHolder.setGone(R.id.rl_player, false);
            viewHolder.setGone(R.id.rl_video, false);

            final VideoResponse videoResponse = item.getVideo();
            viewHolder.setText(R.id.tv_title, videoResponse.getName());
            viewHolder.setText(R.id.tv_video_hits, "观看" + ToolUtils.formatCount(videoResponse.getVideoInfo().getView()) + "次");

            // Kept as a local so the approve and detail listeners can hand this same view to the
            // listener.
            TextView praise = viewHolder.getView(R.id.tv_user_praise);
            praise.setSelected(videoResponse.getVideoInfo().isIsApprove());
            if (videoResponse.getVideoInfo().getApprove() == 0) {
                praise.setText("赞");
            } else {
                praise.setText(ToolUtils.formatCount(videoResponse.getVideoInfo().getApprove()));
            }

            if (videoResponse.getUser() != null) {
                ImageLoader.load(videoResponse.getUser().getOss() + videoResponse.getUser().getAvatar(),
                        viewHolder.getView(R.id.riv_avatar),
                        R.drawable.ic_avatar);
                viewHolder.setText(R.id.tv_user_name, videoResponse.getUser().getName());
            }
            // Size the player by the video's aspect ratio, at most a square of the item width.
            if (videoResponse.getWidth() != 0 && videoResponse.getHeight() != 0) {
                // With itemWidth 1000, a 1920x1080 video gives a ratio of 1.7777, rounded up to
                // 1.78, and a height of 1000/1.78 = 561.79, rounded down to 561. A 720x1280 video
                // gives a ratio of 0.57 and a height of 1754, which exceeds 1000 and falls back to
                // a 1000x1000 square. Rounding the ratio up can only shorten the computed height.
                BigDecimal ratio = BigDecimal.valueOf(videoResponse.getWidth()).divide(BigDecimal.valueOf(videoResponse.getHeight()), 2, BigDecimal.ROUND_UP);
                BigDecimal height = new BigDecimal(itemWidth).divide(ratio, 0, BigDecimal.ROUND_DOWN);

                LinearLayout.LayoutParams
                        layoutParams;
                // height has scale 0, so toString yields a plain integer string that
                // Integer.valueOf can parse.
                if (Integer.valueOf(height.toString()) > itemWidth) {
                    layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(itemWidth, Integer.valueOf(height.toString()));
                }
                layoutParams.gravity = Gravity.CENTER;
                viewHolder.getView(R.id.rl_player).setLayoutParams(layoutParams);
            }


            // External videos preload from their full URL, others from the oss prefix plus the
            // file path.
            if (videoResponse.isOpenOuter()) {
                PreloadManager.getInstance(getContext()).addPreloadTask(videoResponse.getUrl(), position);
            } else {
                PreloadManager.getInstance(getContext()).addPreloadTask(videoResponse.getOss() + videoResponse.getFilePath(),
                        position);
            }
            ImageLoader.load(videoResponse.getOss() + videoResponse.getThumbnail(),
                    viewHolder.getView(R.id.thumb), R.drawable.img_empty);

            viewHolder.getView(R.id.prepare_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onPlayClick(position, item);
                }
            });

            praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onApproveClick(position, item, praise);
                }
            });

            // Taps on rl_video and on tv_title both go to onDetailClick with the same arguments.
            viewHolder.getView(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onDetailClick(position, item, praise);
                }
            });

            viewHolder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onDetailClick(position, item, praise);
                }
            });


        } else {
            // The ad frame is hidden first and made visible again only when the item has an ad
            // View to put in it.
            viewHolder.setGone(R.id.fl_home_ad, true);
            viewHolder.setGone(R.id.tv_title, true);
            viewHolder.setGone(R.id.rl_player, true);
            viewHolder.setGone(R.id.rl_video, true);
            View adView = item.getView();
            FrameLayout adFrameLayout = viewHolder.getView(R.id.fl_home_ad);
            if (adView != null) {
                // addView throws if the view already has a parent, so a view still attached
                // elsewhere is first removed by clearing that parent.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                adFrameLayout.setVisibility(View.VISIBLE);
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(adView);
            }
        }


    }


}
