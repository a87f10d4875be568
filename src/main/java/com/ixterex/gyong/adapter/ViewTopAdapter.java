/*
 * Shows a ranked list of videos in which only the first row carries a top badge. Each row shows a
 * cover, title and duration, and tapping a row passes its position and video to the
 * IngotClickListener. The three fields are public and are set only from outside this class. So
 * context, videos and listener must be assigned before the RecyclerView asks for items or a row is
 * tapped.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.IngotClickListener;

public class ViewTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public IngotClickListener listener;
    public List<VideoResponse> videos;
    public Context context;

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The badge is set in both branches, so a recycled holder that moves away from index 0
        // loses it.
        if (position == 0) {
            ((TopViewHolder) holder).topBadge.setVisibility(View.VISIBLE);
        } else {
            ((TopViewHolder) holder).topBadge.setVisibility(View.GONE);
        }

        String coverImage = videos.get(position).getOss() + videos.get(position).getThumbnail();
        // The cover URL is the oss prefix joined to the thumbnail path, with ic_cover as the
        // placeholder.
        ImageLoader.loadWithPlaceholder(coverImage, ((TopViewHolder) holder).coverImage, R.drawable.ic_cover);
        String title = videos.get(position).getName();
        ((TopViewHolder) holder).titleText.setText(title);

        // Concatenating with an empty string turns the duration into text whatever its type. A
        // null duration becomes the text "null".
        String duration = "" + videos.get(position).getDuration();
        ((TopViewHolder) holder).durationText.setText(duration);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and the video found at that index when
                // the click happens.
                listener.onItemClick(position, videos.get(position));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_top_view, parent, false);
        return new TopViewHolder(view);
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        public final View topBadge;
        public final TextView titleText, durationText;
        public final RoundedImageView coverImage;

        public TopViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.image_view);
            topBadge = view.findViewById(R.id.card_top_5);
            titleText = view.findViewById(R.id.title_5);
            durationText = view.findViewById(R.id.duration_5);

        }
    }

    /**
     * Static access to the listener field.
     */
    public static IngotClickListener getListener(ViewTopAdapter viewTopAdapter) {
        return viewTopAdapter.listener;
    }

    /**
     * Returns the live list with a raw type rather than a copy.
     */
    public static List getVideos(ViewTopAdapter viewTopAdapter) {
        return viewTopAdapter.videos;
    }
}
