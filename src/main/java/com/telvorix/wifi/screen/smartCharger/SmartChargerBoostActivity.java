package com.telvorix.wifi.screen.smartCharger;

import android.os.Bundle;
import android.widget.TextView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.PinChargerView;

import app.feature.flow.tasks.TaskScanner;
import app.feature.flow.ui.smartcharger.ChargerTaskCallback;

/**
 * The charging boost: PinChargerView plays while the running apps are analysed
 * (ChargerTaskCallback), then the SMART_CHARGE result.
 */
public class SmartChargerBoostActivity extends BaseActivity {

    public PinChargerView mPinChargerView;
    // set once the user leaves, so the result doesn't open after
    public boolean userLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger_boost);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(Config.FUNCTION.SMART_CHARGE.title);
        mPinChargerView = findViewById(R.id.pinChargerView);
        // The animation starts before the scan, so it is already playing while TaskScanner works.
        // ChargerTaskCallback gets this activity so it can show the result.
        mPinChargerView.start();
        new TaskScanner(this, new ChargerTaskCallback(this)).execute();
    }

    @Override
    public void onBackPressed() {
        // This is set before super.onBackPressed() finishes the activity, so userLeft is already
        // true when the page goes.
        userLeft = true;
        super.onBackPressed();
    }
}
