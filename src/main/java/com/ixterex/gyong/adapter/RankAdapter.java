/*
 * Renders a leaderboard of RankResponse.RankListDTO entries in one layout. Each row has a rank
 * marker, avatar, nickname, count, a "+" received amount and an optional reward-rate label. The
 * marker depends on the row position, not on the rank value: positions 1, 2 and 3 show the
 * icon_rank_2, icon_rank_3 and icon_rank_4 images, while position 0 and positions from 4 up show
 * the rank as text. The adapter has no click handling and keeps the caller's list by reference.
 * setItems replaces that list and rebinds all rows.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private final Context context;
    /**
     * The empty initial list is replaced in the constructor by the caller's list.
     */
    private List<RankResponse.RankListDTO> items = new ArrayList<>();

    public RankAdapter(Context context, List<RankResponse.RankListDTO> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps the list and rebinds every row, so position-based markers are recomputed.
     */
    public void setItems(List<RankResponse.RankListDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every branch sets the visibility of both rankIcon and rankNumber, because a recycled
        // holder may come from a row that used the other marker. E.g. position 2 shows icon_rank_3
        // with the number hidden; position 5 hides the icon and shows the rank text.
        if (position < 4) {
            if (position == 0) {
                ((RankListViewHolder) holder).rankIcon.setVisibility(View.GONE);
                ((RankListViewHolder) holder).rankNumber.setVisibility(View.VISIBLE);
                ((RankListViewHolder) holder).rankNumber.setText(String.valueOf(items.get(position).getRank()));
            }else if (position == 1) {
                ((RankListViewHolder) holder).rankIcon.setVisibility(View.VISIBLE);
                ((RankListViewHolder) holder).rankIcon.setImageResource(R.mipmap.icon_rank_2);
                ((RankListViewHolder) holder).rankNumber.setVisibility(View.GONE);
            } else if (position == 2) {
                ((RankListViewHolder) holder).rankIcon.setVisibility(View.VISIBLE);
                ((RankListViewHolder) holder).rankIcon.setImageResource(R.mipmap.icon_rank_3);
                ((RankListViewHolder) holder).rankNumber.setVisibility(View.GONE);
            }else{
                ((RankListViewHolder) holder).rankIcon.setVisibility(View.VISIBLE);
                ((RankListViewHolder) holder).rankIcon.setImageResource(R.mipmap.icon_rank_4);
                ((RankListViewHolder) holder).rankNumber.setVisibility(View.GONE);
            }
        }else{
            ((RankListViewHolder) holder).rankIcon.setVisibility(View.GONE);
            ((RankListViewHolder) holder).rankNumber.setVisibility(View.VISIBLE);
            ((RankListViewHolder) holder).rankNumber.setText(items.get(position).getRank());
        }
        // The avatar URL is passed to ImageLoader as is, with avatar_default as the drawable given
        // alongside it.
        String imageUrl = items.get(position).getAvatar();
        ImageLoader.load(imageUrl, ((RankListViewHolder) holder).avatar, R.mipmap.avatar_default);
        ((RankListViewHolder) holder).nickname.setText(items.get(position).getNickname());
        ((RankListViewHolder) holder).count.setText(String.valueOf(items.get(position).getNum()));
        ((RankListViewHolder) holder).receiveNum.setText("+" + items.get(position).getReceiveNum());

        // A rate of 0 hides the label; otherwise it reads 奖励 (reward), the rate and a percent
        // sign, e.g. rate 15 gives "奖励15%". Both branches set visibility for recycled holders.
        if (items.get(position).getRate() == 0) {
            ((RankListViewHolder) holder).rateLabel.setVisibility(View.GONE);
        }else{
            ((RankListViewHolder) holder).rateLabel.setVisibility(View.VISIBLE);
            ((RankListViewHolder) holder).rateLabel.setText("奖励" + items.get(position).getRate() + "%");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_rank_list, parent, false);
        return new RankListViewHolder(itemView);
    }

    /**
     * Caches the row's views; rankIcon is R.id.image and rankNumber is R.id.number, and the two
     * take turns being visible.
     */
    class RankListViewHolder extends RecyclerView.ViewHolder {

        private final ImageView rankIcon;
        private final TextView rankNumber;
        private final TextView nickname;
        private final TextView count;
        private final TextView receiveNum;
        private final RoundedImageView avatar;
        private final TextView rateLabel;

        public RankListViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.image);
            rankNumber = itemView.findViewById(R.id.number);
            nickname = itemView.findViewById(R.id.nickname);
            count = itemView.findViewById(R.id.count);
            receiveNum = itemView.findViewById(R.id.receiveNum);
            avatar = itemView.findViewById(R.id.avatar);
            rateLabel = itemView.findViewById(R.id.rateLabel);
        }
    }



}
