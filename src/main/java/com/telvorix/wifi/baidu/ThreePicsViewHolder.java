package com.telvorix.wifi.baidu;

import android.view.View;

/**
 * Holder for a feed row with three pictures; it only keeps its view.
 */
public class ThreePicsViewHolder extends AbstractViewHolder {

    public ThreePicsViewHolder(View itemView) {
        super(itemView);
    }
}
