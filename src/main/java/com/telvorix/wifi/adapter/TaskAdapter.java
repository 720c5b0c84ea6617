/*
 * The listener, fixed at construction, sets the mode for all rows. In tick mode a tap flips the
 * TaskInfo's own checked flag and updates the box directly, so the TaskInfo objects in tasks hold
 * the selection and a caller reads the ticked apps from them; no adapter notify follows the
 * change.
 */
package com.telvorix.wifi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;

import java.util.List;

/**
 * Rows of apps (icon, name, tick) for the boost list, the app selection lists and the game list.
 * Without a listener a tap ticks or unticks the app; with one the tick is hidden and the tap goes
 * to the listener.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {

    public interface OnTaskClickListener {
        void onTaskClick(TaskInfo task);
    }

    public final List<TaskInfo> tasks;
    public final OnTaskClickListener listener;

    public TaskAdapter(List<TaskInfo> tasks, OnTaskClickListener listener) {
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskInfo task = tasks.get(position);
        holder.imIcon.setImageDrawable(task.getIcon());
        holder.tvName.setText(task.getTitle());
        // Set on each bind because holders are recycled between rows.
        holder.cbCheck.setVisibility(listener == null ? View.VISIBLE : View.GONE);
        // Bound from the model so a recycled box never shows a previous row's tick.
        holder.cbCheck.setChecked(task.isChceked());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(task);
            } else {
                // The model is flipped first and then copied into the box, so both agree after
                // each tap.
                task.setChceked(!task.isChceked());
                holder.cbCheck.setChecked(task.isChceked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imIcon;
        public final TextView tvName;
        public final CheckBox cbCheck;

        public Holder(View view) {
            super(view);
            imIcon = view.findViewById(R.id.im_icon_task);
            tvName = view.findViewById(R.id.tv_name_task);
            cbCheck = view.findViewById(R.id.cb_check_task);
        }
    }
}
