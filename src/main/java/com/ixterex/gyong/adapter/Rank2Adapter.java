/*
 * Shows ranking-reward rows, one RankListResponse each, in a single layout with a rank title, a
 * formatted day, an ingot amount and a claim button. The day string is cut into characters 1–4,
 * 5–6 and 7–8 and joined with hyphens, so it needs at least eight characters or substring throws.
 * Status 3 marks a reward that can still be claimed: its button gets the active style and the 领取
 * (claim) label, and only such rows pass taps to the IngotClickListener. Any other status gets a
 * grey 已领取 (claimed) button. The ad icon on claimable rows follows a boolean read from
 * SecurePreferences at bind time, so a change to that preference shows only after the rows are
 * rebound.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.networds.responses.RankListResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IngotClickListener;
import unnamed.PrefKeys;

public class Rank2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private final Context context;

    /**
     * The empty initial list is always replaced in the constructor by the caller's list, which is
     * kept by reference.
     */
    private List<RankListResponse> items = new ArrayList<>();
    private IngotClickListener listener;

    public Rank2Adapter(Context context, List<RankListResponse> items, IngotClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps in the new list and rebinds every row, which also re-reads the ad preference.
     */
    public void setItems(List<RankListResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((Rank2ViewHolder) holder).title.setText("排行榜第"+ items.get(position).getRank() + "名");
        ((Rank2ViewHolder) holder).date.setText(items.get(position).getRankDay().substring(0,4) + "-" + items.get(position).getRankDay().substring(4,6) + "-" + items.get(position).getRankDay().substring(6,8));
        ((Rank2ViewHolder) holder).ingot.setText(String.valueOf(items.get(position).getReciveIngot()));

        // Both branches set icon visibility, button background and label, so a recycled holder
        // never keeps another row's claim state.
        if (items.get(position).getStatus() == 3) {
            // Defaults to false, so when no value has been saved the icon is shown.
            boolean isAdClosed =  SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey,false);
            if(isAdClosed) {
                ((Rank2ViewHolder) holder).icon.setVisibility(View.GONE);
            }else{
                ((Rank2ViewHolder) holder).icon.setVisibility(View.VISIBLE);
            }
            ((Rank2ViewHolder) holder).actionButton.setBackgroundResource(R.drawable.shape_btn);
            ((Rank2ViewHolder) holder).actionLabel.setText("领取");
        }else{
            ((Rank2ViewHolder) holder).icon.setVisibility(View.GONE);
            ((Rank2ViewHolder) holder).actionButton.setBackgroundResource(R.drawable.shape_btn_grey);
            ((Rank2ViewHolder) holder).actionLabel.setText("已领取");
        }
        ((Rank2ViewHolder) holder).actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again from the current list when the button is tapped, so a row
                // whose item is no longer status 3 ignores the tap even if it still looks
                // claimable.
                if (items.get(position).getStatus() != 3) {
                    return;
                }
                // Passes the position captured at bind time together with the item at that
                // position.
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_rank_list2, parent, false);
        return new Rank2ViewHolder(itemView);
    }

    /**
     * Caches the row's views; actionButton is the clickable container and actionLabel the text
     * inside it.
     */
    class Rank2ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView date;
        private TextView ingot;
        private LinearLayout actionButton;
        private TextView actionLabel;
        private ImageView icon;

        public Rank2ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.rankTitle);
            date = itemView.findViewById(R.id.time);
            ingot = itemView.findViewById(R.id.count);
            actionButton = itemView.findViewById(R.id.actionButton);
            actionLabel = itemView.findViewById(R.id.actionLabel);
        }
    }
}
