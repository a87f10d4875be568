/*
 * Shows a list of bean records, one adapter_bean_record row per BeanRecoredResponse, with its
 * title, creation time and bean value. setItems swaps in a new list and redraws every row through
 * notifyDataSetChanged, and getItemCount and onBindViewHolder read whichever list is current.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.BeanRecoredResponse;

import java.util.ArrayList;
import java.util.List;

public class BeanRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<BeanRecoredResponse> items = new ArrayList<>();
    public final Context context;


    /**
     * Holds the given list by reference; notifyDataSetChanged makes RecyclerView rebind every
     * visible row instead of animating single changes.
     */
    public void setItems(List<BeanRecoredResponse> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public BeanRecordAdapter(Context context, List<BeanRecoredResponse> items) {
        this.context = context;

        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on onCreateViewHolder creating only BeanRecordViewHolder rows.
        BeanRecordViewHolder Holder = (BeanRecordViewHolder) viewHolder;

        Holder.titleView.setText(items.get(i).getTitle());
        Holder.timeView.setText(items.get(i).getCreateTime());
        Holder.beanView.setText(items.get(i).getBean());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bean_record, viewGroup, false);
        return new BeanRecordViewHolder(view);
    }





    public class BeanRecordViewHolder extends RecyclerView.ViewHolder {


        public final TextView beanView;
        public final TextView titleView;
        public final TextView timeView;


        /**
         * Looks up the three text views once per inflated row, so binding does no view searches.
         */
        public BeanRecordViewHolder(final View view) {
            super(view);

            beanView = view.findViewById(R.id.tv_record_value);
            titleView = view.findViewById(R.id.tv_record_title);
            timeView = view.findViewById(R.id.tv_record_time);
        }
    }

}
