package com.telvorix.wifi.baidu;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the feed holders; subclasses get no item view argument.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    protected AbstractViewHolder() {
        super(null);
    }
}
