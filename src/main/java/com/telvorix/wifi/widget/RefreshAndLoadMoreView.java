/*
 * Wraps a SwipeRefreshLayout around a ListView with a hidden footer and turns gestures into
 * listener calls: a swipe is passed through as a refresh, and each scroll forwards the first
 * visible row and starts a load once the end is reached. The loading flag is set here and only
 * cleared by whoever answers, so it guards against repeated loads.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvorix.wifi.R;

/**
 * A pull-to-refresh list with a loading footer: pulling down asks the listener to refresh, and
 * scrolling to the footer asks it for more. The feed that answers clears loading, the spinner and
 * the footer.
 */
public class RefreshAndLoadMoreView extends LinearLayout {

    public interface LoadAndRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnPageScrollListener {
        void onPageScroll(int firstVisibleItem);
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public View footerLayout;
    public boolean loading;
    public LoadAndRefreshListener loadAndRefreshListener;
    public OnPageScrollListener onPageScrollListener;

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_load_more, this, true);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        listView = findViewById(R.id.list_feed);
        // Inflated against the list for its layout params but not attached; as a footer it is
        // always the last row and counts in totalItemCount even while GONE.
        footerLayout = LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, listView, false);
        listView.addFooterView(footerLayout);
        footerLayout.setVisibility(View.GONE);
        listView.setNestedScrollingEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (loadAndRefreshListener != null) {
                loadAndRefreshListener.onRefresh();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onPageScrollListener != null) {
                    onPageScrollListener.onPageScroll(firstVisibleItem);
                }
                // The footer (the last row) came into view below at least one item.
                if (!loading && !swipeRefreshLayout.isRefreshing() && loadAndRefreshListener != null
                        && totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Example: 10 items plus the footer give totalItemCount 11; with rows 5..10 on
                    // screen, 5 + 6 >= 11 fires the load. Setting loading first keeps the many
                    // onScroll calls that follow from calling onLoadMore again, and a running
                    // refresh blocks a load, though a load does not block a refresh.
                    loading = true;
                    footerLayout.setVisibility(View.VISIBLE);
                    loadAndRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener listener) {
        loadAndRefreshListener = listener;
    }

    public void setOnScrollListener(OnPageScrollListener listener) {
        onPageScrollListener = listener;
    }

    public ListView getListView() {
        return listView;
    }
}
