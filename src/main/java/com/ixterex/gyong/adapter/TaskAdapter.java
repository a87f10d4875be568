/*
 * Renders the task list. Each row shows a title, subtitle, reward amount, optional icon and ingot
 * badge, an action button whose label and style follow the task status, and a nested horizontal
 * list of progress sections. The list comes from the constructor or from setTasks, which swaps it
 * and redraws every row. Button clicks pass the row's position and task to the IngotClickListener
 * given at construction. The static getters let other code reach the list and the listener.
 */
package com.ixterex.gyong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.utils.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.IngotClickListener;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<TaskResponse> tasks = new ArrayList<>();
    /**
     * Every row's action button calls this without a null check, so the constructor needs a
     * non-null listener.
     */
    public final IngotClickListener listener;

    public TaskAdapter(Context context, List<TaskResponse> tasks, IngotClickListener listener) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it change what the adapter
     * shows once it is notified.
     */
    public static List getTasks(TaskAdapter taskAdapter) {
        return taskAdapter.tasks;
    }

    public static IngotClickListener getListener(TaskAdapter taskAdapter) {
        return taskAdapter.listener;
    }

    /**
     * Keeps the passed reference without copying and then redraws all rows. Later edits to that
     * list show only after another notify.
     */
    public void setTasks(List<TaskResponse> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((TaskViewHolder) holder).titleText.setText(tasks.get(position).getTitle());
        ((TaskViewHolder) holder).subtitleText.setText(tasks.get(position).getSubTitle());
        // When isDouble is 1, the shown reward is bean multiplied by adMutileNum in BigDecimal.
        // For example, bean 50 and multiplier 3 shows 150. Any other value shows bean unchanged.
        if (tasks.get(position).getIsDouble() == 1) {
            ((TaskViewHolder) holder).priceText.setText(String.valueOf(new BigDecimal(tasks.get(position).getBean()).multiply(new BigDecimal(tasks.get(position).getAdMutileNum()))));
        } else {
            ((TaskViewHolder) holder).priceText.setText(String.valueOf(tasks.get(position).getBean()));
        }
        // With an empty or null icon URL, no load is started and the ImageView is left as it was.
        if (!TextUtils.isEmpty(tasks.get(position).getTaskIcon())) {
            ImageLoader.load(tasks.get(position).getTaskIcon(), ((TaskViewHolder) holder).taskIcon);
        }
        ((TaskViewHolder) holder).ingotIcon.setVisibility(tasks.get(position).getIsIngot() == 1 ? View.VISIBLE : View.GONE);
        ((TaskViewHolder) holder).actionButton.setEnabled(true);
        // Statuses 0 and 1 share one label and style, status 3 uses the white text on the claim
        // background, and status 2 changes the label and takes the style of 0 and 1 back from a
        // row that was claimable.
        if (tasks.get(position).getStatus() == 1 || tasks.get(position).getStatus() == 0) {

            ((TaskViewHolder) holder).actionButton.setText("去完成");
            ((TaskViewHolder) holder).actionButton.setTextColor(context.getResources().getColor(R.color.color_default_main));
            ((TaskViewHolder) holder).actionButton.setBackgroundDrawable(context.getDrawable(R.drawable.shape_task_btn));
        } else if (tasks.get(position).getStatus() == 2) {
            ((TaskViewHolder) holder).actionButton.setText("已完成");
            ((TaskViewHolder) holder).actionButton.setTextColor(context.getResources().getColor(R.color.color_default_main));
            ((TaskViewHolder) holder).actionButton.setBackgroundDrawable(context.getDrawable(R.drawable.shape_task_btn));
        } else if (tasks.get(position).getStatus() == 3) {
            ((TaskViewHolder) holder).actionButton.setText("领取");
            ((TaskViewHolder) holder).actionButton.setTextColor(context.getResources().getColor(R.color.white));
            ((TaskViewHolder) holder).actionButton.setBackgroundDrawable(context.getDrawable(R.drawable.dgc_btn_lingqu));
        }

        // A non-null process list gets a new horizontal LinearLayoutManager and a new
        // TaskProgressAdapter on each bind, so the nested list always shows this task's sections.
        // A null list hides the nested view.
        if (tasks.get(position).getProcessList() != null) {
            ((TaskViewHolder) holder).progressList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((TaskViewHolder) holder).progressList.setLayoutManager(layoutManager);
            ((TaskViewHolder) holder).progressList.setAdapter(new TaskProgressAdapter(context, tasks.get(position).getProcessList()));
        } else {
            ((TaskViewHolder) holder).progressList.setVisibility(View.GONE);
        }

        ((TaskViewHolder) holder).actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was last bound, together with the task
                // found at that index when the click happens.
                listener.onItemClick(position, tasks.get(position));

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_task, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * priceText is looked up under the rewardText id of item_task.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, subtitleText, priceText;
        public final ImageView ingotIcon, taskIcon;
        public final AppCompatButton actionButton;
        public final RecyclerView progressList;

        public TaskViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            subtitleText = itemView.findViewById(R.id.subtitleText);
            priceText = itemView.findViewById(R.id.rewardText);
            ingotIcon = itemView.findViewById(R.id.ingotIcon);
            taskIcon = itemView.findViewById(R.id.taskIcon);
            actionButton = itemView.findViewById(R.id.actionButton);
            progressList = itemView.findViewById(R.id.progress_list);
        }
    }

}
