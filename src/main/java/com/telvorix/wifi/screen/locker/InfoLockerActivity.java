/*
 * Opens a two-page locker that can show over the keyguard, starting on the news page with the ad
 * page to its left. Whether an ad page exists is fixed, from CleanMasterApp.initDone, when the
 * activity is created; without it page 0 is a blank Fragment. LockerAdFragment records in adFailed
 * whether its ad could be rendered. Every finish, by any path, broadcasts userPresentAction to
 * this app only.
 */
package com.telvorix.wifi.screen.locker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.CustomFragmentPagerAdapter;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.info.FragmentInfo;

import java.util.Arrays;

import ad.gromore.nativead.AdEventListener;
import ad.gromore.nativead.GroMoreNativeAd;
import app.feature.flow.ui.locker.LockerPageChangeListener;

import org.litepal.LitePalApplication;

/**
 * The lock-screen page, shown over the keyguard: page 1 is the news feed (FragmentInfo type 2),
 * page 0 the full-screen ad. Sliding to page 0 unlocks when there is no ad to show
 * (LockerPageChangeListener). Leaving the locker sends userPresentAction.
 */
public class InfoLockerActivity extends BaseActivity {

    public static String userPresentAction = "com.telvorix.wifi.action.INFO_LOCKER_USER_PRESENT";

    // no ad without the ad SDK set up
    public boolean skipAds = !CleanMasterApp.initDone;
    public LockerAdFragment adFragment;

    public static void launch() {
        Context context = LitePalApplication.getContext();
        Intent intent = new Intent(context, InfoLockerActivity.class);
        // Needed because the start comes from the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showLocker() {
        launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view so the window may show on top of the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_info_locker);
        // skipAds was fixed when this instance was built, so a later change to initDone doesn't
        // affect an open locker. adFragment stays null when no ad page is made.
        Fragment adPage = skipAds ? new Fragment() : (adFragment = new LockerAdFragment());
        Bundle args = new Bundle();
        args.putInt("type", 2);
        FragmentInfo infoPage = new FragmentInfo();
        infoPage.setArguments(args);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Order matters: index 0 is the ad page and index 1 the news page, matching
        // setCurrentItem(1) below.
        adapter.fragments = Arrays.asList(adPage, infoPage);
        adapter.titles = Arrays.asList("", "");
        ViewPager pager = findViewById(R.id.vp_locker);
        pager.setAdapter(adapter);
        pager.setCurrentItem(1);
        pager.addOnPageChangeListener(new LockerPageChangeListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(new Intent(userPresentAction).setPackage(getPackageName()));
    }

    /** Page 0: one full-screen native ad; adFailed once it could not be had. */
    public static class LockerAdFragment extends Fragment implements AdEventListener {
        public boolean adFailed = false;
        public GroMoreNativeAd nativeAd;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RelativeLayout adContainer = new RelativeLayout(getContext());
            // The screen width in pixels is passed as the ad's width. The fragment is passed as
            // the AdEventListener, so load results land in the callbacks below.
            nativeAd = new GroMoreNativeAd(getContext(), true, adContainer, "YOUR_NATIVE_AD_UNIT_ID",
                    getResources().getDisplayMetrics().widthPixels, this);
            nativeAd.loadAd();
            return adContainer;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }

        @Override
        public void onAdLoaded() {
            // A load that succeeds but does not render still counts as failed.
            adFailed = !nativeAd.renderAd();
        }

        @Override
        public void onAdFailed() {
            adFailed = true;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }
    }
}
