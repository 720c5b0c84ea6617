/*
 * Shows one channel of the feed in a pager page. newInstance stores the id string and channel
 * number in the arguments, and onCreate reads them back and sets created. Each new view creates a
 * BaiduInfoPresenter whose listener records content impressions and reports events. loadAd runs
 * from onActivityCreated and setUserVisibleHint and, when the page is visible and the last load is
 * old enough, puts a fresh CpuAdView in the center of the container. Pause, resume and destroy are
 * passed on to the current CpuAdView.
 */
package com.telvorix.wifi.screen.main.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.CpuAdView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.baidu.BaiduInfoPresenter;

import java.util.HashMap;

import app.core.main.log.AdLogger;
import app.feature.flow.stats.EventReporter;

public class TabInfoFragment extends Fragment {

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.info_tab_container)
    public RelativeLayout mContainer;

    public BaiduInfoPresenter presenter;
    public CpuAdView adView;
    public boolean created = false;
    /**
     * Time in ms of the last content impression; 0 means none yet, so the first loadAd passes the
     * 30-minute check.
     */
    public long lastAdTime = 0L;

    public String sid = "YOUR_BAIDU_APP_ID";
    /**
     * Only a default; onCreate replaces it whenever arguments are present.
     */
    public int channel = 1022;

    public static TabInfoFragment newInstance(String sid, BaiduInfoPresenter.CpuChannel channel) {
        TabInfoFragment fragment = new TabInfoFragment();
        Bundle args = new Bundle();
        args.putString("sid", sid);
        args.putInt("channel", channel.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AdLogger.log("Baidu", "Tab onActivityCreated: " + sid + ", " + channel);
        loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getString("sid", "YOUR_BAIDU_APP_ID");
            // A missing key falls back to the value of the recommend channel.
            channel = getArguments().getInt("channel", BaiduInfoPresenter.CpuChannel.CHANNEL_RECOMMEND.getValue());
        }
        AdLogger.log("Baidu", "Tab onCreate: " + sid + ", " + channel);
        // Together with a non-null presenter, this lets loadAd know the fragment is ready.
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tab_item, container, false);
        ButterKnife.bind(this, view);
        AdLogger.log("Baidu", "Tab onCreateView: " + sid + ", " + channel);
        // Resetting here lets a new view load at once, even if an earlier view loaded recently.
        lastAdTime = 0L;
        presenter = new BaiduInfoPresenter(this.getContext(), sid, channel, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onContentImpression(String count) {
                AdLogger.error("Baidu", "impressionContentNums =  " + count);
                // The 30-minute window starts at a content impression, not at the request, so a
                // feed that never shows content can be requested again on every loadAd call.
                lastAdTime = System.currentTimeMillis();
                progressBar.setVisibility(View.GONE);
                // The event name depends on the id string, and any other id reports nothing.
                if (sid.equals("YOUR_BAIDU_LOCKER_APP_ID")) {
                    try {
                        HashMap<String, Object> p = new HashMap<>();
                        // A count that isn't an integer throws NumberFormatException, which is
                        // caught, so the event is skipped.
                        p.put("number", Integer.valueOf(count));
                        EventReporter.report("baidu_info_loaded_locker", p);
                    } catch (Exception ignore) {
                    }
                } else if (sid.equals("YOUR_BAIDU_APP_ID")) {
                    try {
                        HashMap<String, Object> p = new HashMap<>();
                        p.put("number", Integer.valueOf(count));
                        EventReporter.report("baidu_info_loaded_home", p);
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onAdImpression(String count) {
                AdLogger.error("Baidu", "impressionAdNums =  " + count);
                // Each ad impression callback adds one to both counters.
                EventReporter.report("ad_show_total", null);
                EventReporter.report("ad_show_baidu", null);
            }

            @Override
            public void onAdClick() {
                AdLogger.error("Baidu", "onAdClick: ");
            }

            @Override
            public void onContentClick() {
                AdLogger.error("Baidu", "onContentClick: ");
            }

            @Override
            public void loadDataError(String message) {
                AdLogger.error("Baidu", "loadDataError: " + message);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null until a loadAd call succeeds.
        if (adView != null) {
            adView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AdLogger.log("Baidu", "setUserVisibleHint: " + sid + ", " + channel + ", " + isVisibleToUser);
        loadAd();
    }


    // Loads the feed when visible, at most once per 30 minutes after the last content impression
    public final void loadAd() {
        // The visibility callback can come before onCreate or onCreateView, when created is false
        // or the presenter is null, so loading waits until both exist.
        if (!created || presenter == null || !getUserVisibleHint()) {
            return;
        }
        // 30 * 60 * 1000 = 1,800,000 ms. If the last impression was 20 minutes ago, 1,200,000 is
        // less than that, so the call returns; after 31 minutes it goes on to reload.
        if (System.currentTimeMillis() - lastAdTime < 30 * 60 * 1000) {
            return;
        }
        // a reload replaces the feed view it had
        if (adView != null) {
            // The old view is destroyed before it is removed, so it receives no further lifecycle
            // calls.
            adView.onDestroy();
            mContainer.removeView(adView);
        }
        // When this returns null, the progress bar is not shown and the next allowed call tries
        // again.
        adView = presenter.loadAd();
        if (adView != null) {
            progressBar.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams cpuContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Wrap-content size, centered in the container.
            cpuContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mContainer.addView(adView, cpuContainerParams);
        }
    }
}
