/*
 * Handles the stop button on the junk-clean screen by marking the scan finished and setting
 * finishAfterClean. Only when the clean manager already reports CLEAN_FINISHED does it try the ad
 * loader. If there is no loader, or show() returns false, it opens the result screen instead.
 */
package app.ui.clean.feature.allatix;

import com.telvorix.wifi.cleanjunk.CleanJunkState;
import com.telvorix.wifi.screen.allatix.AllaTixActivity;
import com.telvorix.wifi.utils.Config;

import app.junk.animation.JunkCleanCallback;
import app.clean.junk.CleanJunkManager;

/**
 * 监听用户点击停止按钮
 */
public class AllaTixStopCallback implements JunkCleanCallback {

    public final AllaTixActivity activity;

    public AllaTixStopCallback(AllaTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        activity.scanFinished = true;
        activity.finishAfterClean = true;
        if (CleanJunkManager.getInstance().state == CleanJunkState.CLEAN_FINISHED) {
            if (activity.adLoader == null || !activity.adLoader.show()) {
                activity.openResultScreen(Config.FUNCTION.JUNK_FILES);
                activity.finish();
            }

        }
    }
}
