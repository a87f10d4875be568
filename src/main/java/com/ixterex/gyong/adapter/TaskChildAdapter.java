/*
 * Renders a list of task entries. Each row has a name, a title, a bean reward, an icon and a
 * status button whose text, colours, background and clickability follow the entry's status code.
 * Status 1 shows a to-do button and status 3 a claim button. Status 2 shows a finished button: it
 * stays clickable and plays a Lottie double-reward animation when the entry is not yet viewed and
 * allows doubling, and it is disabled otherwise. Every click on the status button is passed, with
 * its position and entry, to the AdapterClickListener.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter reads
     * whatever that list holds at bind time.
     */
    private List<TaskResponse.ListsBean> list_object = new ArrayList<>();
    private AdapterClickListener adapterClickListener;

    public TaskChildAdapter(Context mContext, List<TaskResponse.ListsBean> list_object, AdapterClickListener adapterClickListener) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.adapterClickListener = adapterClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so the parent's layout params
        // apply and RecyclerView adds the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_task_child, parent, false);
        return new TaskViewHold(v);


    }


    /**
     * Each bind first re-enables llTaskStatus, because a recycled holder may arrive disabled from
     * a finished entry. Only the plain finished case disables it again. For example, status 2 with
     * isView false and isIsDouble true shows the animation and stays enabled, while status 2 with
     * isView true is disabled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TaskViewHold) holder).tvTaskName.setText(list_object.get(position).getName());
        ((TaskViewHold) holder).tvTaskTitle.setText(list_object.get(position).getTitle());
        ((TaskViewHold) holder).tvTaskBean.setText("+" + list_object.get(position).getBean() + "金豆");
        // The icon URL is the oss prefix plus the icon path. The reward label above reads, for
        // example, "+20金豆" for a bean value of 20.
        ImageLoader.loadImage(list_object.get(position).getOss() + list_object.get(position).getIcon(), ((TaskViewHold) holder).ivTask);
        //设置可以点击
        ((TaskViewHold) holder).llTaskStatus.setEnabled(true);
        // The branches are tested in order, so the status 2 double-reward case must stay ahead of
        // the plain status 2 case or it would never be reached.
        if (list_object.get(position).getStatus() == 1) {
            //任务可接收
            ((TaskViewHold) holder).ivTaskStatus.setVisibility(View.GONE);
            ((TaskViewHold) holder).laTaskDouble.setVisibility(View.GONE);
            ((TaskViewHold) holder).tvTaskStatus.setText("去完成");
            ((TaskViewHold) holder).tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff3c0d));
            ((TaskViewHold) holder).llTaskStatus.setBackgroundResource(R.drawable.shape_solidfff_ff3c0d_4dp);
        } else if (list_object.get(position).getStatus() == 2 && !list_object.get(position).isView() && list_object.get(position).isIsDouble()) {
            ((TaskViewHold) holder).laTaskDouble.setVisibility(View.VISIBLE);

            ((TaskViewHold) holder).tvTaskStatus.setText("已完成");
            ((TaskViewHold) holder).ivTaskStatus.setVisibility(View.GONE);
            ((TaskViewHold) holder).tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.color_9d9d9d));
            ((TaskViewHold) holder).llTaskStatus.setBackgroundResource(R.drawable.shape_task_finish);

        } else if (list_object.get(position).getStatus() == 2) {
            //任务已完成
            ((TaskViewHold) holder).laTaskDouble.setVisibility(View.GONE);

            ((TaskViewHold) holder).tvTaskStatus.setText("已完成");
            ((TaskViewHold) holder).ivTaskStatus.setVisibility(View.GONE);
            ((TaskViewHold) holder).tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.color_9d9d9d));
            ((TaskViewHold) holder).llTaskStatus.setBackgroundResource(R.drawable.shape_task_finish);
            ((TaskViewHold) holder).llTaskStatus.setEnabled(false);

        } else if (list_object.get(position).getStatus() == 3) {
            //任务可领取
            ((TaskViewHold) holder).ivTaskStatus.setVisibility(View.GONE);
            ((TaskViewHold) holder).laTaskDouble.setVisibility(View.GONE);
            ((TaskViewHold) holder).tvTaskStatus.setText("领取");
            ((TaskViewHold) holder).tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            ((TaskViewHold) holder).llTaskStatus.setBackgroundResource(R.drawable.shape_solidff3c0d_4dp);

        }

        ((TaskViewHold) holder).llTaskStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and the entry is read from the
                // list at the moment of the click.
                adapterClickListener.setOnItemClickListener(position, list_object.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one row per entry, so an empty list shows nothing.
        return list_object.size();
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated so that binding needs no
     * further lookups.
     */
    class TaskViewHold extends RecyclerView.ViewHolder {
        private TextView tvTaskName;
        private TextView tvTaskTitle;
        private TextView tvTaskBean;
        private ImageView ivTask;
        private LinearLayout llTaskStatus;
        private TextView tvTaskStatus;
        private ImageView ivTaskStatus;
        /**
         * This animation is visible only for finished entries that are not yet viewed and allow
         * doubling.
         */
        private LottieAnimationView laTaskDouble;

        public TaskViewHold(@NonNull View itemView) {
            super(itemView);
            tvTaskName = itemView.findViewById(R.id.tv_task_name);
            tvTaskTitle = itemView.findViewById(R.id.tv_task_title);
            tvTaskBean = itemView.findViewById(R.id.tv_task_bean);
            ivTask = itemView.findViewById(R.id.iv_task);
            llTaskStatus = itemView.findViewById(R.id.ll_task_status);
            tvTaskStatus = itemView.findViewById(R.id.tv_task_status);
            ivTaskStatus = itemView.findViewById(R.id.iv_task_status);
            laTaskDouble = itemView.findViewById(R.id.la_task_double);

        }


    }
}
