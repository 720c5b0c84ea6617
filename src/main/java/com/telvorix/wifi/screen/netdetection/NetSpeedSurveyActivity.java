package com.telvorix.wifi.screen.netdetection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;

import java.util.ArrayList;

import app.feature.flow.netspeed.probe.NetSpeedTester;
import app.feature.flow.netspeed.probe.SpeedMeter;
import app.feature.flow.netspeed.probe.SpeedSampler;
import app.feature.flow.ui.speedtest.NetSpeedListener;

/**
 * Speed test: downloads through the tester while showing the speed, then (NetSpeedListener) opens
 * SurveySpeedSuccessActivty. The system property "netspeed.urls" (comma-separated) replaces the
 * tester's download URLs, e.g. with a local server's.
 */
public class NetSpeedSurveyActivity extends BaseActivity {

    public static final String URLS_PROPERTY = "netspeed.urls";
    // a test still downloading after this long is stopped and shows what it measured
    public static final long TEST_TIME = 15000L;

    public final String TAG = "NetSpeedSurvey";
    public TextView tv_uploadSpeed;
    public TextView tv_ping;
    public TextView tv_downloadSpeed;
    public TextView tv_title_speed;
    public LottieAnimationView lott_speed;
    public NetSpeedListener listener;

    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, NetSpeedSurveyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_speed_survey);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.home_speed_title);
        tv_uploadSpeed = findViewById(R.id.tv_uploadSpeed);
        tv_ping = findViewById(R.id.tv_ping);
        tv_downloadSpeed = findViewById(R.id.tv_downloadSpeed);
        tv_title_speed = findViewById(R.id.tv_title_speed);
        lott_speed = findViewById(R.id.lott_speed);

        NetSpeedTester tester = NetSpeedTester.getInstance();
        String urls = System.getProperty(URLS_PROPERTY);
        if (urls != null) {
            // Split on commas with no trimming, so spaces stay part of a URL. Trailing empty
            // entries are dropped by String.split.
            tester.urls = urls.split(",");
        }
        listener = new NetSpeedListener(this);
        // This screen's listener identity is what the timeout checks later.
        tester.listener = listener;
        // The tester is a single shared instance. Fresh lists, meter and sampler keep samples from
        // an earlier test out of this one.
        tester.downloadSpeeds = new ArrayList<>();
        tester.allSpeeds = new ArrayList<>();
        tester.downloadMeter = new SpeedMeter(tester);
        tester.speedSampler = new SpeedSampler(tester);
        // a new test on the one tester: from the first URL, not cancelled
        tester.urlIndex = 0;
        tester.cancelled = false;
        tester.startDownload();
        // Fires TEST_TIME (15 s) later even if the screen has gone. It stops only if no later test
        // has replaced this screen's listener.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (tester.listener == listener) {
                try {
                    tester.stopTest(1);
                } catch (Exception e) {
                    // An error while stopping is only logged, so the timeout cannot crash the app.
                    e.printStackTrace();
                }
            }
        }, TEST_TIME);
    }
}
