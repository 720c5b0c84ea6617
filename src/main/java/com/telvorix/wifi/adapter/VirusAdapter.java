/*
 * Shows a list of TaskInfo apps in a RecyclerView, one item_virus row per app with its icon and
 * title. The adapter keeps the caller's list rather than a copy, so it shows whatever that list
 * holds when rows are bound. The listener is only stored.
 */
package com.telvorix.wifi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;

import java.util.List;

/**
 * The apps the antivirus scan found (virus or dangerous): icon and name.
 */
public class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.ViewHolder> {

    /** The screen that lists the apps. */
    public interface VirusAdapterListener {
    }

    /**
     * This is the caller's own list, so a change made elsewhere, such as AntivirusActivity
     * clearing dangerousList, is what getItemCount and binding see next.
     */
    public final List<TaskInfo> apps;
    public final VirusAdapterListener listener;

    public VirusAdapter(List<TaskInfo> apps, VirusAdapterListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from getItemCount, so it indexes apps directly, and each row is
        // filled from the list at bind time.
        holder.imIcon.setImageDrawable(apps.get(position).getIcon());
        holder.tvName.setText(apps.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imIcon;
        public final TextView tvName;

        /**
         * Each row's two views are looked up once here, so binding doesn't search the view tree
         * every time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.im_icon_app);
            tvName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
