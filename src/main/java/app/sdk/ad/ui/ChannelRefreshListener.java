package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class ChannelRefreshListener implements RefreshAndLoadMoreView.OnPageScrollListener {

    /**
     * Keeps the feed controller this listener was created for.
     */
    public final LruImageCache channel;

    public ChannelRefreshListener(LruImageCache channel) {
        this.channel = channel;
    }

    @Override
    public void onPageScroll(int firstVisibleItem) {
        channel.scrollPosition = firstVisibleItem;
    }
}
