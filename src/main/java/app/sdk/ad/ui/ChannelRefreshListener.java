package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class ChannelRefreshListener implements RefreshAndLoadMoreView.OnPageScrollListener {

    /**
     * Keeps the feed controller this listener was created for.
     */
    public final CpuFeedController channel;

    public ChannelRefreshListener(CpuFeedController channel) {
        this.channel = channel;
    }
}
