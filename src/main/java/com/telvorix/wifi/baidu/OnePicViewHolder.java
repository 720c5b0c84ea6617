package com.telvorix.wifi.baidu;

import android.view.View;

/**
 * Holder for a feed row with one picture; it only keeps its view.
 */
public class OnePicViewHolder extends AbstractViewHolder {

    public OnePicViewHolder(View itemView) {
        super(itemView);
    }
}
