package com.telvorix.wifi.baidu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the feed holders; each holds the item view it is given.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    protected AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
