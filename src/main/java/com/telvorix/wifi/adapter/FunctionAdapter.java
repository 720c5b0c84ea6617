/*
 * Each bind reads the function at its position for icon and title, marks the row selected when the
 * position equals selectedIndex, and installs a new click listener that reads
 * functionClickListener only at tap time, so the listener may be set or replaced after rows are
 * bound. Changing selectedIndex by itself does not redraw anything; only rows bound afterwards
 * show it.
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
import com.telvorix.wifi.utils.Config;

import java.util.List;

/**
 * Function shortcuts: icon and name of each function; a tap hands the function to
 * functionClickListener. selectedIndex is the highlighted slot (-1: none). HORIZOLTAL items keep
 * their own width (the home row), VERTICAL items fill their grid cell (the tools tab).
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {

    public interface FunctionClickListener {
        void onFunctionClick(Config.FUNCTION function);
    }

    public final List<Config.FUNCTION> functions;
    public final Config.TYPE_DISPLAY_ADAPTER type;
    public FunctionClickListener functionClickListener;
    public int selectedIndex = -1;

    public FunctionAdapter(List<Config.FUNCTION> functions, Config.TYPE_DISPLAY_ADAPTER type) {
        this.functions = functions;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
        if (type == Config.TYPE_DISPLAY_ADAPTER.VERTICAL) {
            // Inflating against the parent gives the view layout params from that parent, which
            // this overrides so a grid item fills its cell.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Config.FUNCTION function = functions.get(position);
        holder.imIcon.setImageResource(function.icon);
        holder.tvTitle.setText(function.title);
        // Shown through the view's selected state; with selectedIndex -1 no position matches.
        holder.itemView.setSelected(position == selectedIndex);
        // The lambda captures this position's function, so a tap reports the function the row was
        // last bound to.
        holder.itemView.setOnClickListener(v -> {
            if (functionClickListener != null) {
                functionClickListener.onFunctionClick(function);
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imIcon;
        public final TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.im_icon);
            tvTitle = itemView.findViewById(R.id.tv_function_title);
        }
    }
}
