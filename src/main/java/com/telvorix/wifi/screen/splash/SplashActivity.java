package com.telvorix.wifi.screen.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.telvorix.wifi.R;
import com.telvorix.wifi.dialog.DialogAskPermission;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.MainActivity;

import app.core.lib.config.EnvironmentConfig;
import app.feature.flow.ui.PrivacyAgreeCallback;
import app.feature.flow.ui.PrivacyRejectCallback;
import app.feature.flow.ui.splash.PhoneStatePermissionRequest;
import app.feature.flow.ui.splash.SplashAdLoadCallback;

/**
 * The launcher: privacy dialog (until agreed), then the phone-state and location permission steps,
 * the SDK set-up and the splash ad; then MainActivity once, unless started with "not jump main
 * activity" (a hot start: it only finishes, back to where the user was).
 */
public class SplashActivity extends BaseActivity {

    public static final String NOT_JUMP_MAIN_ACTIVITY = "not jump main activity";

    public TTSplashAd splashAd;
    public FrameLayout container;
    public boolean adLoadDone;
    public boolean adShown;
    public boolean jumped;

    /** The splash as the permission steps see it. */
    public static class SplashPermissionHost {
        public final SplashActivity activity;

        public SplashPermissionHost(SplashActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.splash_container);
        PhoneStatePermissionRequest request = new PhoneStatePermissionRequest(new SplashPermissionHost(this));
        // Once the privacy terms have been accepted, the permission steps start at once. Otherwise
        // the dialog comes first and PrivacyAgreeCallback hands the same request on.
        if (EnvironmentConfig.isInitAllowed()) {
            try {
                // An exception from the permission steps is only printed, and onCreate returns
                // normally.
                request.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new DialogAskPermission(this, new PrivacyAgreeCallback(this, request), new PrivacyRejectCallback(this)).show();
        }
    }

    public static void requestSplashAd(SplashActivity activity) {
        activity.splashAd = new TTSplashAd(activity, "YOUR_SPLASH_AD_UNIT_ID");
        activity.splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
                activity.adShown = true;
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdDismiss() {
                // Dismissal is one of several ways out. jumpToMainOnce acts only on the first of
                // them to arrive.
                activity.jumpToMainOnce();
            }
        });
        // The ad is requested at full-HD portrait size, 1080 by 1920 pixels.
        AdSlot adSlot = new AdSlot.Builder().setImageAdSize(1080, 1920).build();
        // 3000 is the load timeout, in milliseconds, that jumpToMainOnce's comment counts as one
        // of the ways out.
        activity.splashAd.loadAd(adSlot, new SplashAdLoadCallback(activity), 3000);
    }

    /** Leaves the splash once, whichever of the ad's end, its failure or the timeout comes first. */
    public void jumpToMainOnce() {
        // jumped is never reset, so any later call from a late callback does nothing.
        if (jumped) {
            return;
        }
        jumped = true;
        if (!getIntent().getBooleanExtra(NOT_JUMP_MAIN_ACTIVITY, false)) {
            Intent intent = new Intent(this, MainActivity.class);
            // This passes on the function to open. It is 0 when the launch carried none.
            intent.putExtra(DATA_OPEN_FUNCTION, getIntent().getIntExtra(DATA_OPEN_FUNCTION, 0));
            startActivity(intent);
        }
        // The splash finishes in both cases, so back never returns to it.
        finish();
    }
}
