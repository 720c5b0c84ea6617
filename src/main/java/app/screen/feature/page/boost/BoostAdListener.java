/*
 * Handles ad events on the phone boost screen. Showing an ad sets the activity's adShowing flag
 * and reports show events tagged with the scan type id. Either the done or the close callback
 * clears the flag, opens the result screen for the same scan type and finishes the activity.
 * Failed, finished and loaded events do nothing, and a click only reports an event.
 */
package app.screen.feature.page.boost;

import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;

import java.util.HashMap;

import ad.gromore.nativead.AdEventListener;
import app.feature.flow.stats.EventReporter;

public class BoostAdListener implements AdEventListener {
    public final PhoneBoostActivity activity;

    public BoostAdListener(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        activity.adShowing = true;
        HashMap<String, Object> map = new HashMap<>();
        // The scan type id is turned into a string for the function parameter of the show event.
        map.put("function", app.base.common.util.CommonUtils.newBuilder("").append(activity.scanType.id).toString());
        EventReporter.report("videoad_show", map);
        // Two further totals are reported on every show, with no parameters.
        EventReporter.report("ad_show_not_baidu", null);
        EventReporter.report("ad_show_total", null);
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onAdDone() {
        activity.adShowing = false;
        // The result screen is opened with the same scanType that tagged the show event, before
        // this activity finishes.
        activity.openResultScreen(activity.scanType);
        activity.finish();
    }

    @Override
    public void onAdClick() {
        EventReporter.report("videoad_click", null);
    }

    @Override
    public void onAdClose() {
        activity.adShowing = false;
        activity.openResultScreen(activity.scanType);
        activity.finish();
    }

    @Override
    public void onAdLoaded() {

    }
}
