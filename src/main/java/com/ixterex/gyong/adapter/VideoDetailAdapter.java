/*
 * Binds one layout for both kinds of feed entry. A video entry shows the video layout and hides
 * the ad container, and an ad entry does the reverse. Video rows get the author, title and like
 * count, and their like and share buttons report the position and the like TextView to the
 * AdapterVideoListener. Ad rows move the entry's prebuilt view into the row's container. Each
 * holder stores itself as its view's tag, so code holding only the item view can reach its player
 * container and TikTokView.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.interfaces.AdapterVideoListener;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.TikTokView;

import java.util.List;

/**
 * A feed that mixes video items and ad views.
 */
public class VideoDetailAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public Activity activity;
    public List<ReVideoAdvReponse> items;
    public AdapterVideoListener listener;

    public VideoDetailAdapter(Activity activity, List<ReVideoAdvReponse> items, AdapterVideoListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Any entry with a non-null video is a video, and everything else is treated as an ad.
        // Both containers are toggled on every bind because the two kinds share holders.
        if (items.get(position).getVideo() != null) {
            ((VideoViewHold) holder).videoLayout.setVisibility(View.VISIBLE);
            ((VideoViewHold) holder).adContainer.setVisibility(View.GONE);

            VideoResponse videoResponse = items.get(position).getVideo();
            // When there is no user, the avatar and name views are not set on this bind.
            if (videoResponse.getUser() != null) {
                // The avatar URL is the oss prefix joined to the user's avatar path, with
                // ic_avatar also passed to ImageLoader.
                ImageLoader.load(videoResponse.getOss() + videoResponse.getUser().getAvatar(), ((VideoViewHold) holder).avatarImage, R.drawable.ic_avatar);
                ((VideoViewHold) holder).userNameText.setText(videoResponse.getUser().getName());
            }
            ((VideoViewHold) holder).titleText.setText(videoResponse.getName());
            ((VideoViewHold) holder).likeText.setSelected(videoResponse.getVideoInfo().isIsApprove());
            // A zero like count shows a fixed label instead of a number. Other counts go through
            // ToolUtils.formatCount.
            if (videoResponse.getVideoInfo().getApprove() == 0) {
                ((VideoViewHold) holder).likeText.setText("赞");
            } else {
                ((VideoViewHold) holder).likeText.setText(ToolUtils.formatCount(videoResponse.getVideoInfo().getApprove()));
            }

            ((VideoViewHold) holder).likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the TextView so the listener can update the liked state and count in
                    // place.
                    listener.setOnItemLikeListener(position, ((VideoViewHold) holder).likeText);
                }
            });

            ((VideoViewHold) holder).shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share button also passes likeText, which a like from the share popup
                    // updates.
                    listener.setOnItemShareListener(position, ((VideoViewHold) holder).likeText);
                }
            });
        } else {
            ((VideoViewHold) holder).videoLayout.setVisibility(View.GONE);
            ((VideoViewHold) holder).adContainer.setVisibility(View.VISIBLE);

            // When the entry has no view, the ad container is shown but its contents are not
            // touched.
            View adView = items.get(position).getView();
            if (adView != null) {
                // A View can have only one parent, so it is detached from its old parent before
                // being added here. removeAllViews also clears any other children of that parent.
                // The row's own container is then emptied so it holds just this ad.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                ((VideoViewHold) holder).adContainer.removeAllViews();
                ((VideoViewHold) holder).adContainer.addView(adView);
            }
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_detail, parent, false);
        return new VideoViewHold(view);
    }


    /**
     * Static, so a holder keeps no reference to the adapter. shareText is looked up under the
     * root_view id.
     */
    public static class VideoViewHold extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView shareText, userNameText, titleText, likeText;
        public com.makeramen.roundedimageview.RoundedImageView avatarImage;
        public RelativeLayout videoLayout;
        public FrameLayout adContainer;
        public TikTokView ttTokview;
        public FrameLayout mPlayerContainer;

        public VideoViewHold(View view) {
            super(view);
            shareText = view.findViewById(R.id.root_view);
            userNameText = view.findViewById(R.id.user_name_text);
            ttTokview = view.findViewById(R.id.tiktok_view);

            titleText = view.findViewById(R.id.title_text);
            likeText = view.findViewById(R.id.like_text);
            avatarImage = view.findViewById(R.id.avatar_image);
            mPlayerContainer = view.findViewById(R.id.video_container);

            adContainer = view.findViewById(R.id.ad_container);
            videoLayout = view.findViewById(R.id.video_layout);
            // Lets code that has only the item view get back its holder and views.
            view.setTag(this);
        }
    }

    /**
     * Static access to the listener field.
     */
    public static AdapterVideoListener getListener(VideoDetailAdapter videoDetailAdapter) {
        return videoDetailAdapter.listener;
    }
}
