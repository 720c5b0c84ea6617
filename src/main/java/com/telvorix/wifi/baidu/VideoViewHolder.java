package com.telvorix.wifi.baidu;

import android.view.View;

/**
 * Holder for a feed row showing a video; it only keeps its view.
 */
public class VideoViewHolder extends AbstractViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
