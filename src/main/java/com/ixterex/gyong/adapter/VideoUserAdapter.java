/*
 * Lists a user's videos. Each row has a cover, title and duration, plus either the creation date
 * with a view count or a review status label. The list comes from the constructor or from setData.
 * removeItem deletes one entry and re-binds the rows after it so their stored positions stay
 * correct. Taps on a row or on its more button go to the AdapterClick2Listener with the position
 * and the video.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.interfaces.AdapterClick2Listener;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Lists the user's own videos with their review state.
 */
public class VideoUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public AdapterClick2Listener<VideoResponse> listener;
    public List<VideoResponse> videos;
    public Context context;

    public VideoUserAdapter(Context context, List<VideoResponse> videos, AdapterClick2Listener<VideoResponse> listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Keeps the passed reference without copying and redraws every row.
     */
    public void setData(List<VideoResponse> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * After the removal, every later row moves up one place, so rows from position to the end are
     * re-bound. Their click listeners capture the position at bind time and would otherwise report
     * old indexes. For example, removing index 2 of 5 re-binds indexes 2 and 3 of the remaining 4.
     */
    public void removeItem(int position) {
        videos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, videos.size() - position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status 3 shows the date and views with no status badge. Any other status shows the
        // badge, with status 2 labelled 审核中 and every other value labelled 审核不通过.
        if (videos.get(position).getStatus() == 3) {
            ((UserVideoViewHolder) holder).statusIcon.setVisibility(View.GONE);
            ((UserVideoViewHolder) holder).statusText.setVisibility(View.GONE);
            ((UserVideoViewHolder) holder).timeText.setVisibility(View.VISIBLE);
        } else {
            ((UserVideoViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
            ((UserVideoViewHolder) holder).statusText.setVisibility(View.VISIBLE);
            if (videos.get(position).getStatus() == 2) {
                ((UserVideoViewHolder) holder).statusText.setText("审核中");
            } else {
                ((UserVideoViewHolder) holder).statusText.setText("审核不通过");
            }
            ((UserVideoViewHolder) holder).timeText.setVisibility(View.GONE);
        }
        ((UserVideoViewHolder) holder).titleText.setText(videos.get(position).getName());
        // The cover URL is the oss prefix joined to the thumbnail path. The time text below takes
        // characters 5 to 9 of createTime, so createTime must be at least 10 characters long.
        ImageLoader.load(videos.get(position).getOss() + videos.get(position).getThumbnail(), ((UserVideoViewHolder) holder).coverImage, R.drawable.ic_cover);
        ((UserVideoViewHolder) holder).durationText.setText(videos.get(position).getDuration());
        ((UserVideoViewHolder) holder).timeText.setText(videos.get(position).getCreateTime().substring(5, 10) + "  " + ToolUtils.formatCount(videos.get(position).getVideoInfo().getView()) + "次观看");
        ((UserVideoViewHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the video found at the bind-time position when the click happens.
                listener.setOnItemChildListener(position, videos.get(position));
            }
        });
        // The whole row reports through setOnItemClickListener, while the more button reports
        // through setOnItemChildListener. Both use the bind-time position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnItemClickListener(position, videos.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_video, parent, false);
        return new UserVideoViewHolder(view);
    }

    public class UserVideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, statusText, timeText, durationText;
        public final RoundedImageView coverImage, statusIcon;
        public final ImageView moreButton;

        public UserVideoViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.imageView6);
            statusIcon = view.findViewById(R.id.status_icon);
            titleText = view.findViewById(R.id.video_title_text);
            statusText = view.findViewById(R.id.status_text);
            timeText = view.findViewById(R.id.time_text);
            moreButton = view.findViewById(R.id.contact_mod_btn);
            durationText = view.findViewById(R.id.duration_text);
        }
    }

    /**
     * Returns the listener with a raw type.
     */
    public static AdapterClick2Listener getListener(VideoUserAdapter videoUserAdapter) {
        return videoUserAdapter.listener;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public static List getVideos(VideoUserAdapter videoUserAdapter) {
        return videoUserAdapter.videos;
    }
}
