/*
 * Binds a list of VideoResponse items to a RecyclerView with two row layouts, chosen per item by
 * getItemViewType: rows with a non-empty thumbnail inflate the cover layout into a
 * CoverViewHolder, and all others inflate the text-only layout into a TextViewHolder.
 * onBindViewHolder fills the title, author, type label and duration the same way for both layouts,
 * loads an image only for covers, and forwards row taps to the listener with the row position and
 * item. The adapter works on the caller's list by reference. setData swaps that list and
 * removeItem deletes from it, and each sends the matching RecyclerView notification so bound
 * positions stay in step with the data.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Shows liked or collected videos in two layouts: rows with a cover image (thumbnail) use the
 * cover layout, all others use the text-only layout.
 */
public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final AdapterClickListener<VideoResponse> listener;
    /**
     * Not copied: the constructor and setData keep the caller's list, and removeItem mutates that
     * same list in place.
     */
    private List<VideoResponse> items;

    public LikeAdapter(Context context, List<VideoResponse> items, AdapterClickListener<VideoResponse> listener) {
        this.context = context;
        this.items  = items;
        this.listener = listener;
    }

    /**
     * Replaces the whole list and rebinds every row; no diff is computed, so no per-item
     * animations run.
     */
    public void setData(List<VideoResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, before any notification
     * is sent.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their click listeners capture the shifted
        // positions; otherwise a tap could report an old index. E.g. with 5 items, removing
        // position 1 leaves 4 and rebinds positions 1 to 3 (count 4 - 1 = 3).
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means cover layout and type 2 means text-only. A null thumbnail and an empty one
        // both give 2, so only rows with a cover get a CoverViewHolder.
        if (items.get(position).getThumbnail() == null || items.get(position).getThumbnail().isEmpty()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof CoverViewHolder) {
            // The cover is the oss prefix plus the thumbnail. This cannot be reached without one,
            // because such rows are given type 2.
            String url =  items.get(position).getOss() + items.get(position).getThumbnail();
            ImageLoader.load(url, ((CoverViewHolder) holder).cover, R.drawable.img_empty);
            ((CoverViewHolder) holder).title.setText(items.get(position).getName());
            ((CoverViewHolder) holder).author.setText("作者：" + items.get(position).getUser().getName());
            // Any type other than "text" (an article) gets the second label.
            if(String.valueOf(items.get(position).getType()).equals("text")) {
                ((CoverViewHolder) holder).type.setText("文章");
            }else{
                ((CoverViewHolder) holder).type.setText("视频");
            }
            // A duration that ToolUtils.parseDuration turns into 0 hides the label; otherwise the
            // raw string, not the parsed value, is shown. Both branches set visibility because a
            // recycled holder may still carry an earlier row's state.
            if (ToolUtils.parseDuration(items.get(position).getDuration()) == 0) {
                ((CoverViewHolder) holder).duration.setVisibility(View.GONE);
                }else{
                ((CoverViewHolder) holder).duration.setVisibility(View.VISIBLE);
                ((CoverViewHolder) holder).duration.setText(items.get(position).getDuration());
            }
        } else {
            ((TextViewHolder) holder).title.setText(items.get(position).getName());
            ((TextViewHolder) holder).author.setText("作者：" + items.get(position).getUser().getName());
            // Mirrors the cover branch without the image. String.valueOf turns a null type into
            // "null", so such items get the video label instead of throwing.
            if(String.valueOf(items.get(position).getType()).equals("text")) {
                ((TextViewHolder) holder).type.setText("文章");
            }else{
                ((TextViewHolder) holder).type.setText("视频");
            }
            if (ToolUtils.parseDuration(items.get(position).getDuration())  == 0) {
                ((TextViewHolder) holder).duration.setVisibility(View.GONE);
            }else{
                ((TextViewHolder) holder).duration.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).duration.setText(items.get(position).getDuration()) ;
            }
        }
        // The listener captures the bind-time position, which stays correct because removeItem and
        // setData cause the shifted rows to be rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnItemClickListener(position, items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 inflates the cover layout, and any other value,
        // in practice 2, inflates the text-only one.
        if(viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_like_cover, parent, false);
            return  new CoverViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_like_no_cover, parent, false);
            return  new TextViewHolder(view);
        }

    }

    /**
     * Looks up the five views of the cover layout once, so binding does not search the view tree
     * again.
     */
    class CoverViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView cover;
        private  final TextView title;
        private  final TextView author;
        private  final TextView type;
        private  final TextView duration;


        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            type = itemView.findViewById(R.id.type);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            duration = itemView.findViewById(R.id.duration);
        }
    }

    /**
     * Same lookups as CoverViewHolder minus the image, for the layout without a cover.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        private  final TextView title;
        private  final TextView author;
        private  final TextView type;
        private  final TextView duration;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            duration = itemView.findViewById(R.id.duration);
        }
    }

}
