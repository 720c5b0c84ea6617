/*
 * Creates the home screen's interstitial loader and starts its load. It loads at once if the
 * mediation config is ready; otherwise it defers through the loader's configCallback. Nothing
 * happens if no loader was created.
 */
package app.ad.init;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telvorix.wifi.screen.main.home.FragmentHome;

public class AdLoadTask implements Runnable {

    public final FragmentHome home;

    public AdLoadTask(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        FragmentHome.createInterstitialAdFor(home);
        if (home.interstitialAd != null) {
            if (TTMediationAdSdk.configLoadSuccess()) {
                home.interstitialAd.loadAd();
            } else {
                TTMediationAdSdk.registerConfigCallback(home.interstitialAd.configCallback);
            }
        }

    }
}
