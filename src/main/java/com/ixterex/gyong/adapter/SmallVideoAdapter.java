/*
 * Binds a mixed list of short-video cards and ad slots through BaseQuickAdapter. An item that has
 * a video is shown as a video card, and any other item is shown as an ad container. The unused
 * half of the row is hidden each time, so a recycled holder never shows both. Clicks on video
 * cards go to the AdapterClickListener given at construction.
 */
package com.ixterex.gyong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixterex.gyong.R;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;

import java.util.List;

public class SmallVideoAdapter extends BaseQuickAdapter<ReVideoAdvReponse, BaseViewHolder> {
    private AdapterClickListener adapterClickListener;

    public SmallVideoAdapter(List<ReVideoAdvReponse> videoResponses, AdapterClickListener adapterClickListener) {
        super(R.layout.adapter_video, videoResponses);
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReVideoAdvReponse item) {
        // The position captured at bind time is the one reported on click.
        int index=helper.getLayoutPosition();
        if (item.getVideo() != null) {
            VideoResponse video = item.getVideo();
            helper.setVisible(R.id.rl_video, true);
            helper.setGone(R.id.fl_ad, true);
            // The thumbnail URL is the oss prefix joined with the thumbnail path.
            ImageLoader.loadImage(video.getOss() + video.getThumbnail(), (ImageView) helper.getView(R.id.iv_video), R.mipmap.small_video_bg);
            helper.setText(R.id.tv_video_title, video.getName());
            // The approve count is formatted by ToolUtils.Times before it is displayed.
            helper.setText(R.id.tv_video_like, ToolUtils.Times(video.getVideoInfo().getApprove()));
            if (video.getUser() != null) {
                helper.setText(R.id.tv_video_name, video.getUser().getName());
            } else {
                // Resets the name to empty so a recycled row does not keep a previous author's
                // name.
                helper.setText(R.id.tv_video_name, "");
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterClickListener.setOnItemClickListener(index, video);
                }
            });
        } else {
            helper.setGone(R.id.rl_video, true);
            helper.setVisible(R.id.fl_ad, true);
            FrameLayout frameLayout = helper.getView(R.id.fl_ad);
            ReAdResponse adResponse = item.getReAdResponse();
            if (adResponse != null) {
                if (adResponse.getView() != null) {
                    // A view can have only one parent, and addView throws IllegalStateException
                    // for a view that is still attached. The ad view is therefore detached from
                    // whatever container held it before, which happens when the same item is bound
                    // to a different holder. removeAllViews clears every child of that old parent.
                    if (adResponse.getView().getParent() != null) {
                        ViewGroup parent = (ViewGroup) adResponse.getView().getParent();
                        parent.removeAllViews();
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adResponse.getView());
                }
            }
        }

    }
}
