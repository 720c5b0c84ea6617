/*
 * Reacts to native ad events in the result dialog. A loaded ad is rendered through the dialog's
 * nativeAd, impressions and clicks are reported as stats events, and a click also closes the
 * dialog.
 */
package app.feature.flow.ui.result;

import com.telvorix.wifi.screen.result.ResultDialog;

import ad.gromore.nativead.AdEventListener;
import app.feature.flow.stats.EventReporter;

public class ResultAdListener implements AdEventListener {
    public final ResultDialog dialog;

    public ResultAdListener(ResultDialog resultDialog) {
        this.dialog = resultDialog;
    }

    @Override
    public void onAdRendered() {
    }

    @Override
    public void onAdClick() {
        EventReporter.report("native_result_dialog_click", null);
        // Allowing state loss lets the dialog close even when the click arrives after the host has
        // saved its state.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAdLoaded() {
        this.dialog.nativeAd.renderAd();
    }

    @Override
    public void onAdShow() {
        EventReporter.report("native_result_dialog_impress", null);
        // One impression fires three counters: the dialog-specific one plus two running totals.
        EventReporter.report("ad_show_total", null);
        EventReporter.report("ad_show_not_baidu", null);
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onAdClose() {
    }
}
