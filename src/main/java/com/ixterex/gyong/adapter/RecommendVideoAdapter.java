/*
 * Binds a mixed List<Object> in which each entry is either a VideoResponse or an ad View, using
 * one layout and one view type for both. onBindViewHolder checks the entry's class. Videos fill
 * the info block and hide the ad container, and any other entry is cast to View and placed in the
 * container with the info block hidden. Video rows set a click listener that passes the bind-time
 * position and item to the IngotClickListener. With a single view type, a holder can switch
 * between video and ad on rebinding, which is why each branch sets both visibilities.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IngotClickListener;

public class RecommendVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final IngotClickListener listener;
    /**
     * Entries are expected to be VideoResponse or View; any other type makes the View cast in
     * onBindViewHolder throw ClassCastException.
     */
    private List<Object> items = new ArrayList<>();
    private final Context context;
    public RecommendVideoAdapter(Context context, List<Object> items, IngotClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Replaces the list and rebinds all rows, refreshing the positions captured by click
     * listeners.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (items.get(position)  instanceof VideoResponse) {
            ((VideoViewHolder) holder).infoLayout.setVisibility(View.VISIBLE);
            ((VideoViewHolder) holder).adContainer.setVisibility(View.GONE);
            VideoResponse video = (VideoResponse) items.get(position);
            // The cover URL is the oss prefix followed by the thumbnail path.
            ImageLoader.load(video.getOss() + video.getThumbnail(), ((VideoViewHolder) holder).cover, R.drawable.img_empty);
            ((VideoViewHolder) holder).title.setText(video.getName());
            ((VideoViewHolder) holder).views.setText(ToolUtils.formatCount(video.getVideoInfo().getView()) + "次观看");
            // The name is set only when a user with a non-empty name exists; otherwise this text
            // view is not written.
            if (video.getUser() != null && !TextUtils.isEmpty(video.getUser().getName())) {
                ((VideoViewHolder) holder).userName.setText(video.getUser().getName());
            }
            ((VideoViewHolder) holder).duration.setText(video.getDuration());
            // Passes the position captured at bind time and the entry at that position, which here
            // is the VideoResponse.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, items.get(position));
                }
            });
        }else{
                // A null entry passes this cast and is skipped below, so the container is shown
                // without a new view being added.
                View view = (View) items.get(position);
            ((VideoViewHolder) holder).infoLayout.setVisibility(View.GONE);
            ((VideoViewHolder) holder).adContainer.setVisibility(View.VISIBLE);
            if (view != null) {
                // An ad view can only have one parent; detach it before adding it again
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ((VideoViewHolder) holder).adContainer.removeAllViews();
                ((VideoViewHolder) holder).adContainer.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).adContainer.addView(view);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_recommend_video_list, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Caches the views of the shared layout; infoLayout groups the video details and adContainer
     * receives ad views.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView cover;
        private final TextView title;
        private final TextView userName;
        private final TextView views;
        private final TextView duration;
        private final LinearLayout infoLayout;
        private final FrameLayout adContainer;
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.videoCover);
            title = itemView.findViewById(R.id.videoName);
            userName = itemView.findViewById(R.id.nickname);
            views = itemView.findViewById(R.id.number);
            duration = itemView.findViewById(R.id.time);
            infoLayout = itemView.findViewById(R.id.infoLayout);
            adContainer = itemView.findViewById(R.id.adContainer);
        }
    }
}
