/*
 * Shows the daily sign-in rewards as a list. Each row gets a reward icon and amount, the day
 * label, and a signed mark. onCreateViewHolder inflates item_sign into a SignViewHolder, and
 * onBindViewHolder fills it from the DTO at that position in the list given to the constructor.
 * The adapter's own methods never change or replace that list, so the caller owns it and must
 * notify the adapter after editing it.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.DaySignResponse;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The empty list is replaced at once by the constructor's argument, so getItemCount always
     * reports the caller's list size.
     */
    public List<DaySignResponse.SiginItemsDTO> items = new ArrayList<>();

    public SignAdapter(Context context, List<DaySignResponse.SiginItemsDTO> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Only one reward kind is shown per row, picked in this order: ingots if non-zero, then
        // the turntable count, then beans. For example, ingot 0 and turntableNum 2 shows the
        // turntable icon with "x2". A row where ingot and turntableNum are both zero always falls
        // through to the bean icon.
        if (items.get(position).getIngot() != 0) {
            ((SignViewHolder) holder).rewardIcon.setImageResource(R.mipmap.my_ing);
            ((SignViewHolder) holder).rewardText.setText("+" + items.get(position).getIngot());
        } else {
            if (items.get(position).getTurntableNum() != 0) {
                ((SignViewHolder) holder).rewardIcon.setImageResource(R.mipmap.my_turntable);
                ((SignViewHolder) holder).rewardText.setText("x" + items.get(position).getTurntableNum());
            } else {
                ((SignViewHolder) holder).rewardIcon.setImageResource(R.mipmap.lt_coin);
                ((SignViewHolder) holder).rewardText.setText("+" + items.get(position).getCurrentBean());
            }

        }
        ((SignViewHolder) holder).dayText.setText(items.get(position).getCurrentDay());
        // Both branches set both views on every bind, so a recycled cell that was signed does not
        // keep its mark. Only isSign equal to 1 counts as signed, and any other value hides the
        // mark and the background.
        if (items.get(position).getIsSign() == 1) {
            ((SignViewHolder) holder).signMark.setVisibility(View.VISIBLE);
            ((SignViewHolder) holder).signBackground.setVisibility(View.VISIBLE);
        } else {
            ((SignViewHolder) holder).signMark.setVisibility(View.GONE);
            ((SignViewHolder) holder).signBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_sign, parent, false);
        return new SignViewHolder(view);
    }


    /**
     * Looks up the views once for each inflated cell, so binding only sets their contents.
     */
    public class SignViewHolder extends RecyclerView.ViewHolder {
        public final TextView dayText;
        public final TextView rewardText;
        public final ImageView rewardIcon;
        public final View signBackground;
        public final ImageView signMark;

        public SignViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.dayText);
            rewardText = itemView.findViewById(R.id.rewardText);
            rewardIcon = itemView.findViewById(R.id.rewardIcon);

            signBackground = itemView.findViewById(R.id.signBackground);
            signMark = itemView.findViewById(R.id.signMark);

        }

    }
}
