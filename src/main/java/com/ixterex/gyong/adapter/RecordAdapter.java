/*
 * Lists withdrawal records (RecordResponse) in one layout, with a status text, creation time and
 * amount in 元. The status code picks the text, its colour and the actions. Codes 1 and 2 mean
 * under review (orange) and make the whole row tappable, 3 means paid out (black), and 4 means
 * failed (red) and reveals the action icon. Any other code shows the record's own title in black.
 * The row tap and the icon tap call the same IngotClickListener with the bind-time position and
 * record, so the listener can tell them apart only through the record's status.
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

import com.ixterex.gyong.networds.responses.RecordResponse;
import com.ixterex.gyong.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IngotClickListener;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private final Context context;
        /**
         * The empty initial list is replaced in the constructor by the caller's list, kept by
         * reference.
         */
        private List<RecordResponse> items = new ArrayList<>();
        private final IngotClickListener listener;

        public RecordAdapter(Context context, List<RecordResponse> items, IngotClickListener listener) {
                this.context = context;
                this.items = items;
                this.listener = listener;
        }

        /**
         * Replaces the list and rebinds every row, refreshing the positions captured by both
         * listeners.
         */
        public void setItems(List<RecordResponse> items) {
                this.items = items;
                notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
                return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                ((RecordViewHolder) holder).actionIcon.setVisibility(View.GONE);
                // A recycled row drops the click of the pending row it was before.
                holder.itemView.setOnClickListener(null);
                // E.g. status 2 gives orange 提现审核中 (under review) and a tappable row; a code such
                // as 0 or 5 falls through to the last branch and shows getTitle().
                if (items.get(position).getStatus() == 1 || items.get(position).getStatus() == 2) {
                        ((RecordViewHolder) holder).status.setText("提现审核中");
                        ((RecordViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // Reports the bind-time position and record for a pending
                                        // withdrawal.
                                        listener.onItemClick(position, items.get(position));
                                }
                        });
                }else if(items.get(position).getStatus() == 3) {
                        ((RecordViewHolder) holder).status.setText("提现已到账");
                        ((RecordViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.black));
                }else if(items.get(position).getStatus() == 4) {
                        ((RecordViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                        ((RecordViewHolder) holder).status.setText("提现失败");
                        ((RecordViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.red));
                }
                else {
                        ((RecordViewHolder) holder).status.setText(items.get(position).getTitle());
                        ((RecordViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.black));
                }
                ((RecordViewHolder) holder).createTime.setText(items.get(position).getCreateTime());
                ((RecordViewHolder) holder).amount.setText(items.get(position).getAmount()+ "元");
                ((RecordViewHolder) holder).actionIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The icon listener is attached on every row, but a GONE view
                                // takes no taps, so it fires only on status 4 rows.
                                listener.onItemClick(position, items.get(position));
                        }
                });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_recode_item, parent, false);
                return new RecordViewHolder(itemView);
        }

        /**
         * Caches the four views of layout_recode_item.
         */
        class RecordViewHolder extends RecyclerView.ViewHolder {
                private final TextView status;
                private final TextView createTime;
                private final TextView amount;
                private final ImageView actionIcon;

                public RecordViewHolder(@NonNull View itemView) {
                        super(itemView);
                        amount = itemView.findViewById(R.id.amount);
                        status = itemView.findViewById(R.id.status);
                        createTime = itemView.findViewById(R.id.createTime);
                        actionIcon = itemView.findViewById(R.id.actionIcon);

                }
        }
}
