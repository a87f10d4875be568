/*
 * Shows ingot records, one row per IngotRecoredResponse with its title, creation time and amount,
 * reusing the adapter_bean_record layout and its three text views. setItems swaps the list and
 * redraws all rows, and getItemCount and onBindViewHolder always read the current list.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.IngotRecoredResponse;

import java.util.ArrayList;
import java.util.List;

public class IngotRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<IngotRecoredResponse> items = new ArrayList<>();
    public final Context context;


    /**
     * Keeps the list by reference; notifyDataSetChanged rebinds every visible row.
     */
    public void setItems(List<IngotRecoredResponse> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public IngotRecordAdapter(Context context, List<IngotRecoredResponse> items) {
        this.context = context;

        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on onCreateViewHolder creating only IngotRecordViewHolder rows.
        IngotRecordViewHolder Holder = (IngotRecordViewHolder) viewHolder;

        Holder.titleView.setText(items.get(i).getTitle());
        Holder.timeView.setText(items.get(i).getCreateTime());
        // The amount goes into tv_record_value, the view that BeanRecordAdapter fills with the
        // bean value.
        Holder.amountView.setText(items.get(i).getAmount());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares adapter_bean_record, so both record lists lay out alike and use the same view
        // ids.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bean_record, viewGroup, false);
        return new IngotRecordViewHolder(view);
    }





    public class IngotRecordViewHolder extends RecyclerView.ViewHolder {


        public final TextView amountView;
        public final TextView titleView;
        public final TextView timeView;


        public IngotRecordViewHolder(final View view) {
            super(view);

            amountView = view.findViewById(R.id.tv_record_value);
            titleView = view.findViewById(R.id.tv_record_title);
            timeView = view.findViewById(R.id.tv_record_time);
        }
    }

}
