/*
 * Feeds an endlessly scrolling marquee of bill entries, each row showing an avatar, a name, an
 * amount and a title. getItemCount reports Integer.MAX_VALUE rows for a non-empty list, and
 * onBindViewHolder maps any position back into the list, so the entries repeat in order for as
 * long as the user scrolls. setData swaps in a new list and redraws every row.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.BillCarouselResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TaskMarqueeAdapter extends RecyclerView.Adapter<TaskMarqueeAdapter.MarqueHolder> {
    private List<BillCarouselResponse> billCarouselResponses;
    private Context mContext;

    public TaskMarqueeAdapter(List<BillCarouselResponse> billCarouselResponses, Context mContext) {
        this.billCarouselResponses = billCarouselResponses;
        this.mContext = mContext;
    }

    public void setData(List<BillCarouselResponse> billCarouselResponses) {
        this.billCarouselResponses = billCarouselResponses;
        // notifyDataSetChanged rebinds the visible rows, because the new list may hold different
        // entries or a different count.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MarqueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_marquee, parent, false);
        return new MarqueHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MarqueHolder holder, int position) {
        // The item count is unbounded for endless scrolling, so wrap around the list
        int index = position % billCarouselResponses.size();
        // The avatar URL is the oss prefix plus the avatar path.
        ImageLoader.loadImage(billCarouselResponses.get(index).getOss() + billCarouselResponses.get(index).getAvatar(), holder.riHeader, R.drawable.ic_default_head);
        holder.tvName.setText(billCarouselResponses.get(index).getName());
        holder.tvMoney.setText( billCarouselResponses.get(index).getAmount());
        holder.tvInfo.setText( billCarouselResponses.get(index).getTitle());
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero rows, so onBindViewHolder never runs its modulo with a zero
        // divisor. With three entries, position 7 maps to index 7 % 3 = 1.
        return billCarouselResponses.size() > 0 ? Integer.MAX_VALUE: 0;
    }

    /**
     * Holds one marquee row's avatar and text views, looked up once when the row is inflated.
     */
    class MarqueHolder extends RecyclerView.ViewHolder {
        private RoundedImageView riHeader;
        private TextView tvName;
        private TextView tvInfo;
        private TextView tvMoney;

        public MarqueHolder(@NonNull View itemView) {
            super(itemView);
            riHeader=itemView.findViewById(R.id.ri_header);
            tvName=itemView.findViewById(R.id.tv_name);
            tvInfo=itemView.findViewById(R.id.tv_info);
            tvMoney=itemView.findViewById(R.id.tv_money);
        }
    }
}
