/*
 * Feeds a RecyclerView with a looping ticker of lucky-wheel prize lines built from
 * TurntableInfoResponse records. getItemCount reports Integer.MAX_VALUE, and onBindViewHolder maps
 * each adapter position back onto the list by taking it modulo the list size, so the same records
 * repeat as the view scrolls. Each bound row gets one SpannableString, built from the winner's
 * nickname, a prize phrase picked by type and the formatted amount, and partly recoloured before
 * it is set into the row's single TextView.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.TurntableInfoResponse;
import com.ixterex.gyong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to that list
     * show up on the next bind.
     */
    public List<TurntableInfoResponse> items = new ArrayList<>();
    public final Context context;

    public AutoPollAdapter(Context context, List<TurntableInfoResponse> items) {
        this.context = context;

        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {


        SpannableString spannableString = null;
        // Position 7 over a list of three records reads items.get(1), since 7 % 3 = 1.
        TurntableInfoResponse turntableInfoResponse = items.get(i % items.size());
        // Types 5, 4, 3, 2 and 1 each use their own prize wording and unit, 3 the multiplier card
        // as DialogTurntableResult words it. The amount is always passed through
        // ToolUtils.formatAmount.
        if (turntableInfoResponse.getType() == 5) {
            spannableString = new SpannableString("“" + turntableInfoResponse.getUserInfo().getNickname() + "”在幸运转盘中获得了 转盘券x" + ToolUtils.formatAmount(turntableInfoResponse.getAmount()) + "张");
        } else if (turntableInfoResponse.getType() == 4) {
            spannableString = new SpannableString("“" + turntableInfoResponse.getUserInfo().getNickname() + "”在幸运转盘中获得了 元宝+" + ToolUtils.formatAmount(turntableInfoResponse.getAmount()));
        } else if (turntableInfoResponse.getType() == 3) {
            spannableString = new SpannableString("“" + turntableInfoResponse.getUserInfo().getNickname() + "”在幸运转盘中获得了 " + ToolUtils.formatAmount(turntableInfoResponse.getAmount()) + "倍奖励卡");
        } else if (turntableInfoResponse.getType() == 2) {
            spannableString = new SpannableString("“" + turntableInfoResponse.getUserInfo().getNickname() + "”在幸运转盘中获得了 现金+" + ToolUtils.formatAmount(turntableInfoResponse.getAmount()) + "元");
        } else if (turntableInfoResponse.getType() == 1) {
            spannableString = new SpannableString("“" + turntableInfoResponse.getUserInfo().getNickname() + "”在幸运转盘中获得了 红包碎片+" + ToolUtils.formatAmount(turntableInfoResponse.getAmount()));
        }

        // Colours the text from character offset 16 to its end with the main theme colour; the
        // start offset is fixed and does not shift with the nickname's length.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_default_main)), 16, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The cast relies on onCreateViewHolder only ever returning PollViewHolder.
        PollViewHolder Holder = (PollViewHolder) viewHolder;
        Holder.text.setText(spannableString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_auto_poll, viewGroup, false);
        return new PollViewHolder(view);
    }

    // Effectively endless so the list can scroll forever; positions wrap around the items.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    public class PollViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public PollViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_title);

        }
    }

}
