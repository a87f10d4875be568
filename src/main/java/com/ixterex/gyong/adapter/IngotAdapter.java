/*
 * Lists piggy-bank amount options from PiggyBankListDTO items, one adapter_ingot row each, and
 * marks one row as selected. onBindViewHolder styles a row by its remaining count. Options with a
 * count left use the normal colours and show the check icon only at selectedIndex, while exhausted
 * ones are greyed and never selected. update replaces the list, the selection and the today flag
 * together and rebinds everything. Every row tap, exhausted or not, is forwarded to the
 * IngotClickListener with its position and item.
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
import com.ixterex.gyong.networds.responses.PiggyBankResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.IngotClickListener;

public class IngotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Only the value 1 changes the output, by adding a prefix to the remaining-count text. It
     * stays 0 until update is called, since the constructor does not set it.
     */
    public int today;
    public List<PiggyBankResponse.PiggyBankListDTO> items = new ArrayList<>();
    public final Context context;
    /**
     * Index into items of the row drawn as selected; a value that matches no row selects none.
     */
    public int selectedIndex;
    public final IngotClickListener listener;

    public IngotAdapter(Context context, List<PiggyBankResponse.PiggyBankListDTO> items, int selectedIndex, IngotClickListener listener) {
        this.context = context;

        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {

        // An exhausted row at selectedIndex falls into the else branch and is drawn unselected.
        if (items.get(i).getTxNumber() != 0) {
            // A row recycled from an exhausted option loses its grey.
            ((ItemViewHolder) viewHolder).amountView.setTextColor(context.getResources().getColor(R.color.color_333333));
            ((ItemViewHolder) viewHolder).labelView.setTextColor(context.getResources().getColor(R.color.color_333333));
            if (selectedIndex == i) {
                ((ItemViewHolder) viewHolder).itemView.setSelected(true);
                ((ItemViewHolder) viewHolder).iconView.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).itemView.setSelected(false);
                ((ItemViewHolder) viewHolder).iconView.setVisibility(View.GONE);

            }
        } else {
            ((ItemViewHolder) viewHolder).itemView.setSelected(false);
            ((ItemViewHolder) viewHolder).iconView.setVisibility(View.GONE);
            ((ItemViewHolder) viewHolder).amountView.setTextColor(context.getResources().getColor(R.color.color_999999));
            ((ItemViewHolder) viewHolder).labelView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // With 3 uses left and today 1 the text reads 今日剩3次, and with today 0 just 剩3次; 0 uses
        // left shows the fixed come-back text.
        if (items.get(i).getTxNumber() == 0) {
            ((ItemViewHolder) viewHolder).countView.setText("明日再来");
        } else {
            ((ItemViewHolder) viewHolder).countView.setText((today == 1 ? "今日" : "") + "剩" + items.get(i).getTxNumber() + "次");
        }
        ((ItemViewHolder) viewHolder).amountView.setText(String.valueOf(items.get(i).getAmount()));

        ((ItemViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the i captured at bind time; items.get(i) is read at click time, so it
                // reflects whatever list is current then.
                listener.onItemClick(i, items.get(i));

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ingot, viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Sets all three fields before notifyDataSetChanged, so the full rebind sees them in a
     * consistent state.
     */
    public void update(List<PiggyBankResponse.PiggyBankListDTO> items, int selectedIndex, int today) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.today = today;
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView amountView;
        public final ImageView iconView;
        public final TextView countView;
        public final TextView labelView;


        public ItemViewHolder(final View view) {
            super(view);
            amountView = view.findViewById(R.id.tv_item_amount);
            iconView = view.findViewById(R.id.iv_selected);
            countView = view.findViewById(R.id.tv_item_number);
            labelView = view.findViewById(R.id.tv_item_desc);
        }
    }

}
