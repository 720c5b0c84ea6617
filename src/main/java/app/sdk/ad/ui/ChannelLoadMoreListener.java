package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class ChannelLoadMoreListener implements RefreshAndLoadMoreView.LoadAndRefreshListener {

    /**
     * Keeps the feed controller this listener was created for.
     */
    public final FeedController channel;

    public ChannelLoadMoreListener(FeedController channel) {
        this.channel = channel;
    }

    // Pull to refresh asks for the first page again; load more asks for the next one.
    @Override
    public void onRefresh() {
        channel.pageCount = 1;
        channel.requestAd(channel.pageCount);
    }

    @Override
    public void onLoadMore() {
        channel.requestAd(++channel.pageCount);
    }
}
