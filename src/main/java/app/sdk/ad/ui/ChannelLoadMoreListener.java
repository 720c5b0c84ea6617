package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class ChannelLoadMoreListener implements RefreshAndLoadMoreView.LoadAndRefreshListener {

    /**
     * Keeps the feed controller this listener was created for.
     */
    public final CpuFeedController channel;

    public ChannelLoadMoreListener(CpuFeedController channel) {
        this.channel = channel;
    }
}
