/*
 * Shows withdrawal amount options in a RecyclerView, one row per WithdrawListDTO, and marks the
 * row at selectedPosition with a selected state and a check icon. Each row's count text and
 * colours come from two counts on the item: a configured limit of zero means unlimited, and a
 * nonzero limit with no uses left greys the row out. Taps on usable rows go to the
 * IngotClickListener with the position and item. Within this class selectedPosition changes only
 * in the constructor and updateData, which swaps the list and index and redraws every row.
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
import com.ixterex.gyong.networds.responses.WithDrawResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.IngotClickListener;

public class WithDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<WithDrawResponse.WithdrawListDTO> items = new ArrayList<>();
    /**
     * Index of the highlighted row; a value that matches no row, such as a negative one, leaves
     * every row unselected.
     */
    public int selectedPosition;
    public final IngotClickListener listener;


    /**
     * Stores the given list reference, not a copy, so changes made to it later show after a notify
     * call.
     */
    public WithDrawAdapter(Context context, List<WithDrawResponse.WithdrawListDTO> items, int selectedPosition, 
                          IngotClickListener listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_withdraw, parent, false);
        return new WithDrawHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithDrawHolder withDrawHolder = (WithDrawHolder) holder;
        withDrawHolder.tvAmount.setText(String.valueOf(items.get(position).getAmount()));
        // A configured count of 0 means no limit, so the text reads unlimited instead of a
        // remaining count; e.g. conf 5 with 2 left shows 剩2次.
        if (items.get(position).getTxConfNumber() == 0) {
            withDrawHolder.tvCount.setText("无限次");
        } else {
            withDrawHolder.tvCount.setText("剩" + items.get(position).getTxNumber() + "次");
        }
        //次数没了
        if (items.get(position).getTxConfNumber() != 0 && items.get(position).getTxNumber() == 0) {
            // Selection, colours and icon are set in both branches because a recycled row would
            // otherwise keep the previous item's look.
            withDrawHolder.itemView.setSelected(false);
            withDrawHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.color_999999));
            withDrawHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            withDrawHolder.ivSelected.setVisibility(View.GONE);
            // An exhausted option takes no taps, also on a row recycled from a usable one.
            withDrawHolder.itemView.setOnClickListener(null);
        } else {
            //可以兑换
            withDrawHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.color_333333));
            withDrawHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
            if (selectedPosition == position) {
                withDrawHolder.itemView.setSelected(true);
                withDrawHolder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                withDrawHolder.itemView.setSelected(false);
                withDrawHolder.ivSelected.setVisibility(View.GONE);
            }
            // A fresh listener replaces whatever the row's previous item left, and it reports the
            // position this row was bound with.
            withDrawHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four row views once per inflated row so binding does not search the layout
     * again.
     */
    public class WithDrawHolder extends RecyclerView.ViewHolder {
        public final TextView tvAmount;
        public final ImageView ivSelected;
        public final TextView tvCount;
        public final TextView tvStatus;

        public WithDrawHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    // Method to update data
    public void updateData(List<WithDrawResponse.WithdrawListDTO> withdrawList, int selectedPosition) {
        // Replaces the list reference and selection, then redraws every row, since
        // notifyDataSetChanged gives no per-item change.
        this.items = withdrawList;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
