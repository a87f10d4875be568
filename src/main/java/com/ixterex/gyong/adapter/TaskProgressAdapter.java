/*
 * Draws a task's progress as a horizontal chain of sections. Each section has a progress bar
 * running from 0 to minNum and filled to currentNum, a label with num divided by 60 as minutes,
 * and a node icon marking where progress stands. Finished sections hide the node unless they are
 * the last. An unfinished section hides it when the previous section is also unfinished. So the
 * node appears on the first unfinished section of each run, and at the far end of the last section
 * when that one is finished.
 */
package com.ixterex.gyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.List;

public class TaskProgressAdapter extends RecyclerView.Adapter<TaskProgressAdapter.ProgressViewHolder> {

    public final Context context;
    public final List<TaskResponse.ProcessDTO> processes;

    public TaskProgressAdapter(Context context, List<TaskResponse.ProcessDTO> sections) {
        this.processes = sections;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
        // A recycled cell starts as a new one does: node shown, at the section's start.
        holder.nodeIcon.setVisibility(View.VISIBLE);
        holder.nodeIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A section counts as finished once currentNum reaches minNum.
        if (processes.get(position).getCurrentNum() >= processes.get(position).getMinNum()) {
            // A finished section that is not the last hides its node. The last one places the node
            // 40dp in, which is the full width used for partial progress below, so the node sits
            // at the section's end.
            if (processes.size() - 1 > position) {
                holder.nodeIcon.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ToolUtils.dp2px(40.0F), 0, 0, 0);
                holder.nodeIcon.setLayoutParams(layoutParams);
            }
        } else {
            // The first section always keeps its node visible. A later unfinished section hides
            // the node only when the section before it is also unfinished.
            if (position != 0) {
                if (processes.get(position - 1).getCurrentNum() < processes.get(position - 1).getMinNum()) {
                    holder.nodeIcon.setVisibility(View.GONE);
                }
            }

            // The icon's left margin is proportional to progress across 40dp. For example,
            // currentNum 30 of minNum 60 gives 0.5, which is a 20dp margin. When currentNum is 0
            // the node stays at the section's start.
            if (processes.get(position).getCurrentNum() != 0) {
                // Dividing by 1.0 first forces floating-point division. Integer division would
                // give 0 for any partial progress, such as 30 of 60.
                double fraction = (processes.get(position).getCurrentNum() / 1.0) / (processes.get(position).getMinNum());
                // The int cast truncates the margin to whole pixels.
                int viewProgress = (int) (ToolUtils.dp2px(40.0F) * fraction);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(viewProgress, 0, 0, 0); // 按进度设置左边距
                holder.nodeIcon.setLayoutParams(layoutParams);
            }
        }

        // minNum is the bar's maximum, so the bar is full exactly when the section counts as
        // finished.
        holder.progressBar.setMax(processes.get(position).getMinNum());
        holder.progressBar.setProgress(processes.get(position).getCurrentNum());
        // num is divided by 60 to one decimal place, rounding up. For example, 90 gives 1.5 and 61
        // gives 1.1, since 1.0166 is rounded up. The result then goes through
        // ToolUtils.formatAmount before the minutes suffix is added.
        holder.labelText.setText(ToolUtils.formatAmount(new BigDecimal(processes.get(position).getNum()).divide(new BigDecimal(60), 1, BigDecimal.ROUND_UP).toString()) + "分钟");
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_task_progress, parent, false);
        return new ProgressViewHolder(view);
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;
        public final TextView labelText;
        public final ImageView nodeIcon;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            nodeIcon = itemView.findViewById(R.id.nodeIcon);
            progressBar = itemView.findViewById(R.id.timeSectionProgress);
            labelText = itemView.findViewById(R.id.labelText);
        }
    }
}
