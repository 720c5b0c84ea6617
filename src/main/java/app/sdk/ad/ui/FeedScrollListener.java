/*
 * Writes the first visible row index to the controller on every page scroll, so the controller
 * always holds the latest position.
 */
package app.sdk.ad.ui;

import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

public class FeedScrollListener implements RefreshAndLoadMoreView.OnPageScrollListener {

    public final FeedController feedController;

    public FeedScrollListener(FeedController feedController) {
        this.feedController = feedController;
    }

    @Override
    public void onPageScroll(int firstVisibleItem) {
        feedController.scrollPosition = firstVisibleItem;
    }
}
