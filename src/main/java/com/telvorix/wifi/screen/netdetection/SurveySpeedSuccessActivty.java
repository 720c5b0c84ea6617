/*
 * Displays the download, upload and ping figures handed over by the speed test screen. Nothing is
 * measured here: start copies the three texts the test screen is showing at that moment into the
 * intent, and onCreate puts them into matching views.
 */
package com.telvorix.wifi.screen.netdetection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;

/**
 * The speed test's results, as the test screen showed them when it ended.
 */
public class SurveySpeedSuccessActivty extends BaseActivity {

    /**
     * Intent keys shared by start and onCreate. The values are display strings with their units,
     * not numbers.
     */
    public static final String EXTRA_DOWNLOAD = "download speed";
    public static final String EXTRA_UPLOAD = "upload speed";
    public static final String EXTRA_PING = "ping";

    public static void start(NetSpeedSurveyActivity activity) {
        // Reads the test screen's TextViews at call time, so it must be called after the final
        // figures are shown.
        activity.startActivity(new Intent(activity, SurveySpeedSuccessActivty.class)
                .putExtra(EXTRA_DOWNLOAD, activity.tv_downloadSpeed.getText().toString())
                .putExtra(EXTRA_UPLOAD, activity.tv_uploadSpeed.getText().toString())
                .putExtra(EXTRA_PING, activity.tv_ping.getText().toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_speed_success);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.home_speed_result_title);
        ((TextView) findViewById(R.id.tv_downloadSpeed)).setText(getIntent().getStringExtra(EXTRA_DOWNLOAD));
        ((TextView) findViewById(R.id.tv_uploadSpeed)).setText(getIntent().getStringExtra(EXTRA_UPLOAD));
        ((TextView) findViewById(R.id.tv_ping)).setText(getIntent().getStringExtra(EXTRA_PING));
    }
}
