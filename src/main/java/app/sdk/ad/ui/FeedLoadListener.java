package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class FeedLoadListener implements RefreshAndLoadMoreView.LoadAndRefreshListener {

    /**
     * Keeps the feed controller this listener was created for.
     */
    public final FeedController feedController;

    public FeedLoadListener(FeedController feedController) {
        this.feedController = feedController;
    }

    // Pull to refresh asks for the first page again; load more asks for the next one.
    @Override
    public void onRefresh() {
        feedController.pageCount = 1;
        feedController.requestAd(feedController.pageCount);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment sends the raised value, so the first load more after a refresh asks for
        // page 2.
        feedController.requestAd(++feedController.pageCount);
    }
}
