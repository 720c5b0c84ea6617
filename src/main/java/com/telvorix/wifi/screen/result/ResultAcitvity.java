/*
 * Hosts the landing page for a finished function, chosen by the function id in the intent. It
 * fills the title and done image from that function and loads a native ad sized to the screen. It
 * fills a 4-column grid with every other function, and clicks on that grid reopen a function
 * through openFunction. The page also starts a paged content feed and schedules ResultWidgetTask
 * after one second. The native ad follows the activity's resume, pause and destroy, and the feed's
 * polling is stopped on destroy.
 */
package com.telvorix.wifi.screen.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.FunctionAdapter;
import com.telvorix.wifi.baidu.BaiduInfoPresenter;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.RefreshAndLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import ad.gromore.nativead.AdEventListener;
import ad.gromore.nativead.GroMoreNativeAd;
import app.feature.flow.stats.EventReporter;
import app.feature.flow.ui.result.ResultWidgetTask;
import app.sdk.ad.ui.FeedController;
import app.util.AppUtils;
import app.util.DelayHandler;

/**
 * The page a finished function lands on ("data open function" = its id): its result title and
 * image, a native ad, the other functions to try, and the content feed below.
 */
public class ResultAcitvity extends BaseActivity implements FunctionAdapter.FunctionClickListener, AdEventListener {

    public RecyclerView rcvFunctionSuggest;
    public TextView tvToolbar;
    public ImageView imBack;
    public AppBarLayout scvInfor;
    public RelativeLayout scrollViewContainer;
    public View llToolbar;
    public TextView tvTitle;
    public ImageView imageDone;
    public RelativeLayout nativeAdContainer;
    public LinearLayout titlePanel;
    public RefreshAndLoadMoreView refreshAndLoadMoreView;

    public Config.FUNCTION function;
    public GroMoreNativeAd nativeAd;
    public FeedController feedController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        // Without the id the page falls back to PHONE_BOOST's texts and image.
        function = Config.findById(getIntent().getIntExtra(DATA_OPEN_FUNCTION, Config.FUNCTION.PHONE_BOOST.id));
        tvToolbar.setText(function.title);
        tvTitle.setText(function.titleResult);
        imageDone.setImageResource(function.doneImg);

        // The ad width is the screen width minus 30 dp on each side. On a 1080 px screen where
        // dpToPx(30) gives 90, the width is 1080 − 180 = 900 px.
        int adWidth = getResources().getDisplayMetrics().widthPixels - 2 * AppUtils.dpToPx(30.0F);
        nativeAd = new GroMoreNativeAd(this, nativeAdContainer, "YOUR_AD_SLOT_ID", adWidth, this);
        nativeAd.loadAd();

        // A copy is made so that removing the current function leaves Config.FUNCTION_LIST itself
        // unchanged. If the function is not in the list, nothing is removed.
        List<Config.FUNCTION> suggest = new ArrayList<>(Config.FUNCTION_LIST);
        suggest.remove(function);
        FunctionAdapter adapter = new FunctionAdapter(suggest, Config.TYPE_DISPLAY_ADAPTER.VERTICAL);
        adapter.functionClickListener = this;
        rcvFunctionSuggest.setLayoutManager(new GridLayoutManager(this, 4));
        rcvFunctionSuggest.setAdapter(adapter);

        feedController = new FeedController(this, "YOUR_BAIDU_APP_ID", BaiduInfoPresenter.CpuChannel.CHANNEL_RECOMMEND.getValue(), refreshAndLoadMoreView);
        // Asks for the page the controller's pageCount currently points to.
        feedController.requestAd(feedController.pageCount);

        // Runs ResultWidgetTask one second after creation.
        DelayHandler.postDelayed(new ResultWidgetTask(this), 1000);
    }

    @Override
    public void onFunctionClick(Config.FUNCTION function) {
        openFunction(function);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAd.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAd.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is destroyed after super.onDestroy, so it is no longer resumed or paused after
        // this.
        nativeAd.destroy();
        // ends the feed's impression poll
        feedController.stopped = true;
    }

    @Override
    public void onAdLoaded() {
        // Rendering waits for the load callback, so the container stays empty if loading fails.
        nativeAd.renderAd();
    }

    @Override
    public void onAdShow() {
        // Each impression is counted under two event names.
        EventReporter.report("ad_show_total", null);
        EventReporter.report("ad_show_not_baidu", null);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdFailed() {
    }
}
