/*
 * Closes the locker activity when the user pages back to its first page, but only if ads are
 * skipped or the ad fragment reported a failure; scroll callbacks do nothing.
 */
package app.feature.flow.ui.locker;

import androidx.viewpager.widget.ViewPager;

import com.telvorix.wifi.screen.locker.InfoLockerActivity;

public class LockerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final InfoLockerActivity activity;


    public LockerPageChangeListener(InfoLockerActivity infoLockerActivity) {
        this.activity = infoLockerActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // With skipAds false and an ad fragment that is null or has not failed, reaching page 0
        // leaves the locker open.
        if (position == 0 && (this.activity.skipAds || (this.activity.adFragment != null && this.activity.adFragment.adFailed))) {
            this.activity.finish();
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
