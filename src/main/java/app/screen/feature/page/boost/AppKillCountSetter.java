/*
 * Runnable that writes the activity's appKillProgress into tvNumberAppKill, capped at count. Once
 * progress reaches count, it shows count and disposes the activity's subscription, which ends
 * further updates.
 */
package app.screen.feature.page.boost;

import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;

import app.base.common.util.CommonUtils;

public class AppKillCountSetter implements Runnable {
    public final PhoneBoostActivity activity;
    public final int count;

    public AppKillCountSetter(PhoneBoostActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Example: with count 12, progress 15 shows 12 and stops, while progress 7 shows 7 and
        // keeps going.
        if (activity.appKillProgress >= count) {
            activity.tvNumberAppKill.setText(CommonUtils.newBuilder("").append(count).toString());
            if (activity.subscription != null) {
                activity.subscription.dispose();
            }
        } else {
            activity.tvNumberAppKill.setText(CommonUtils.newBuilder("").append(activity.appKillProgress).toString());
        }
    }
}
