/*
 * Reacts to ad events for the junk-files flow on AllaTixActivity. When the ad shows, it sets the
 * activity's homeKeyEnabled flag and reports show events. When the ad is done or closed, it clears
 * the flag, opens the JUNK_FILES result screen and finishes the activity.
 */
package app.ui.clean.feature.allatix;

import com.telvorix.wifi.screen.allatix.AllaTixActivity;
import com.telvorix.wifi.utils.Config;

import java.util.HashMap;

import ad.gromore.nativead.AdEventListener;
import app.feature.flow.stats.EventReporter;

public class AllaTixAdCallback implements AdEventListener {

    public final AllaTixActivity activity;

    public AllaTixAdCallback(AllaTixActivity allaTixActivity) {
        this.activity = allaTixActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdShow() {
        activity.homeKeyEnabled = true;
        HashMap<String, Object> data = new HashMap<>();
        // The function id is appended to an empty builder, so it is reported as text rather than
        // as a number.
        data.put("function", new StringBuilder().append(Config.FUNCTION.JUNK_FILES.id).toString());
        EventReporter.report("videoad_show", data);
        EventReporter.report("ad_show_not_baidu", null);
        EventReporter.report("ad_show_total", null);
    }

    @Override
    public void onAdDone() {
        // Done and close share one path: the flag is cleared first, then the result screen opens,
        // then the activity finishes.
        activity.homeKeyEnabled = false;
        activity.openResultScreen(Config.FUNCTION.JUNK_FILES);
        activity.finish();
    }

    @Override
    public void onAdClose() {
        activity.homeKeyEnabled = false;
        activity.openResultScreen(Config.FUNCTION.JUNK_FILES);
        activity.finish();
    }

    @Override
    public void onAdClick() {
        EventReporter.report("videoad_click", null);
    }

    @Override
    public void onAdReward() {

    }
}
