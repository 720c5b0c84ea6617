/*
 * Runnable that writes the activity's appKillCount into tvNumberAppKill, formatted by the given
 * NumberFormat, and stops at targetCount. When the count reaches or passes the target, it shows
 * the target itself and disposes the activity's subscription.
 */
package app.screen.feature.page.boost;

import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;

import java.text.NumberFormat;

import app.base.common.util.CommonUtils;

public class AppKillCountUpdater implements Runnable {
    public final PhoneBoostActivity activity;
    public final double targetCount;
    /**
     * Digits and grouping in the displayed text come entirely from how the caller configured this
     * formatter.
     */
    public final NumberFormat numberFormat;

    public AppKillCountUpdater(PhoneBoostActivity activity, double targetCount, NumberFormat numberFormat) {
        this.activity = activity;
        this.targetCount = targetCount;
        this.numberFormat = numberFormat;
    }

    @Override
    public void run() {
        // Showing targetCount rather than appKillCount keeps any overshoot off screen; for
        // example, target 3.5 with count 3.7 displays the formatted 3.5.
        if (activity.appKillCount >= targetCount) {
            activity.tvNumberAppKill.setText(CommonUtils.newBuilder("").append(numberFormat.format(targetCount)).toString());
            if (activity.subscription != null) {
                activity.subscription.dispose();
            }
        } else {
            activity.tvNumberAppKill.setText(CommonUtils.newBuilder("").append(numberFormat.format(activity.appKillCount)).toString());
        }
    }
}
