/*
 * Shows withdrawal options as RecyclerView rows, with one inflated row per SettingsBean. Each bind
 * reads the bean's select flag, title, option amount and depth. The row's look also depends on the
 * type fixed at construction. A tap forwards the position and bean to the AdapterClickListener,
 * and the adapter never changes selection itself. setData swaps in a new list and redraws every
 * row.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.responses.WithDrawResponse;

import java.util.ArrayList;
import java.util.List;

public class WithDrawItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This empty list is replaced by the constructor argument, so the list passed in must be
     * non-null or getItemCount throws.
     */
    private List<WithDrawResponse.SettingsBean> list_object = new ArrayList<>();
    private int type;

    /**
     * Only type 2 changes anything: it selects the accent amount colour, and every other value
     * uses the grey one.
     */
    public WithDrawItemAdapter(Context context, List<WithDrawResponse.SettingsBean> list, int type, AdapterClickListener adapterClickListener) {
        this.mContext = context;
        this.list_object = list;
        this.type = type;
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * The caller's list reference is stored as is. notifyDataSetChanged rebinds every row, with no
     * per-item change animations.
     */
    public void setData(List<WithDrawResponse.SettingsBean> list) {
        this.list_object = list;
        notifyDataSetChanged();
    }

    private AdapterClickListener adapterClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_withdraw_item, parent, false);
        return new WithDrawViewItemHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Selection comes only from the bean. To move the checkmark, the listener must update the
        // beans and then call setData or notify.
        if (list_object.get(position).getSelect()) {
            ((WithDrawViewItemHold) holder).itemView.setSelected(true);
            ((WithDrawViewItemHold) holder).ivWthdraw.setVisibility(View.VISIBLE);
        } else {
            ((WithDrawViewItemHold) holder).itemView.setSelected(false);
            ((WithDrawViewItemHold) holder).ivWthdraw.setVisibility(View.GONE);
        }
        if (type == 2) {
            ((WithDrawViewItemHold) holder).tvWithdrawMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff3c0d));
        } else {
            ((WithDrawViewItemHold) holder).tvWithdrawMoney.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        ((WithDrawViewItemHold) holder).tvWithdrawMoney.setText(list_object.get(position).getOption() + "元");
        if (TextUtils.isEmpty(list_object.get(position).getTitle())) {
            ((WithDrawViewItemHold) holder).tvWithdrawTitle.setVisibility(View.GONE);
        } else {
            ((WithDrawViewItemHold) holder).tvWithdrawTitle.setVisibility(View.VISIBLE);
            ((WithDrawViewItemHold) holder).tvWithdrawTitle.setText(list_object.get(position).getTitle());
        }
        // A depth of 0 hides the requirement line and enlarges the amount to 22. Any other depth
        // shrinks the amount to 16 and shows the depth in the template, so depth 3 gives "需3阶红包".
        if (list_object.get(position).getDepth() == 0) {
            ((WithDrawViewItemHold) holder).tvWithdrawDepth.setVisibility(View.GONE);
            ((WithDrawViewItemHold) holder).tvWithdrawMoney.setTextSize(22);
        } else {
            ((WithDrawViewItemHold) holder).tvWithdrawMoney.setTextSize(16);
            ((WithDrawViewItemHold) holder).tvWithdrawDepth.setVisibility(View.VISIBLE);
            ((WithDrawViewItemHold) holder).tvWithdrawDepth.setText("需" + list_object.get(position).getDepth() + "阶红包");
        }
        ((WithDrawViewItemHold) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed together with the bean at that
                // index.
                adapterClickListener.setOnItemClickListener(position, list_object.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    /**
     * Rows are looked up once per holder and reused by RecyclerView across binds.
     */
    class WithDrawViewItemHold extends RecyclerView.ViewHolder {

        private TextView tvWithdrawTitle, tvWithdrawMoney, tvWithdrawDepth;
        private ImageView ivWthdraw;
        private RelativeLayout rlWithdraw;

        public WithDrawViewItemHold(@NonNull View itemView) {
            super(itemView);
            tvWithdrawTitle = itemView.findViewById(R.id.tv_withdraw_title);
            ivWthdraw = itemView.findViewById(R.id.iv_withdraw);
            tvWithdrawMoney = itemView.findViewById(R.id.tv_withdraw_money);
            tvWithdrawDepth = itemView.findViewById(R.id.tv_withdraw_depth);
        }
    }
}
