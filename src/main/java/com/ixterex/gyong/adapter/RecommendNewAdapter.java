/*
 * Feeds a BaseQuickAdapter in which each ReVideoAdvReponse is either a video or a prebuilt ad
 * view, both shown in layout_home_recommend_item. convert hides one set of views and shows the
 * other, so a recycled row does not mix a video cover with an ad. Video rows report taps to the
 * IngotClickListener, with the position read at tap time.
 */
package com.ixterex.gyong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;

import java.util.List;

import unnamed.IngotClickListener;

public class RecommendNewAdapter extends BaseQuickAdapter<ReVideoAdvReponse, BaseViewHolder> {


    private final IngotClickListener listener;

    public RecommendNewAdapter(@Nullable  List<ReVideoAdvReponse> data, IngotClickListener listener) {
        super(R.layout.layout_home_recommend_item, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReVideoAdvReponse item) {
        // A non-null video wins; the item's ad view is used only when getVideo() returns null.
        if (item.getVideo() != null) {
            final VideoResponse video = item.getVideo();
            // setGone(id, false) shows a view and setGone(id, true) hides it; all three are set in
            // each branch for recycled rows.
            helper.setGone(R.id.image, false);
            helper.setGone(R.id.nextVideo, false);
            helper.setGone(R.id.adContent, true);
            // The cover URL is the oss prefix followed by the thumbnail path.
            ImageLoader.load(video.getOss() + video.getThumbnail(), helper.getView(R.id.image));
            helper.setText(R.id.approve,  ToolUtils.formatCount(video.getVideoInfo().getApprove()));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when tapped, so the index follows inserts and
                    // removals without the row being rebound.
                    listener.onItemClick(helper.getLayoutPosition(), video);
                }
            });
        }else{
            helper.setGone(R.id.image, true);
            helper.setGone(R.id.nextVideo, true);
            helper.setGone(R.id.adContent, false);
            FrameLayout frameLayout = helper.getView(R.id.adContent);
            View adView = item.getView();
            if (adView != null) {
                // A View can have only one parent, so the ad is detached first; removeAllViews
                // empties that whole old parent, not only the ad.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                frameLayout.setVisibility(View.VISIBLE);
                // Clears the holder's container before adding, so the container holds only this
                // item's ad.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }
    }
}
