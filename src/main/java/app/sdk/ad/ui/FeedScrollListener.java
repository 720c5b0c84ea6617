package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class FeedScrollListener implements RefreshAndLoadMoreView.OnPageScrollListener {

    /**
     * Keeps the feed controller this listener was created for.
     */
    public final FeedController channel;

    public FeedScrollListener(FeedController channel) {
        this.channel = channel;
    }

    @Override
    public void onPageScroll(int firstVisibleItem) {
        channel.scrollPosition = firstVisibleItem;
    }
}
