/*
 * Ends a junk clean as the owning manager's delete callback: it posts a finished event on the app
 * event bus, sets the manager's state to clean-finished, then stamps the current time as the last
 * clean time in memory and in two preference stores.
 */
package app.clean.junk;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.cleanjunk.CleanJunkState;
import com.telvorix.wifi.utils.Config;

import app.clean.junk.model.CleanFinishedEvent;
import app.base.common.util.CommonUtils;
import app.main.module.settings.AppSettings;

public class CleanFinishListener implements CleanJunkManager.DeleteCallback {

    public final CleanJunkManager owner;

    public CleanFinishListener(CleanJunkManager owner) {
        this.owner = owner;
    }

    public void onCleanFinished() {

        CleanMasterApp.eventBus.post(new CleanFinishedEvent());

        owner.state = CleanJunkState.CLEAN_FINISHED;

        CleanPrefs settings = owner.settings;
        // One timestamp is taken and reused below, so both stored values match exactly.
        settings.lastCleanTime = System.currentTimeMillis();

        CommonUtils.putLong(
                settings.prefs,
                "key_last_clean_time",
                settings.lastCleanTime
        );
        // the clean counts as a use of the junk function (AppSettings.getLastUseTime)
        CommonUtils.putLong(AppSettings.prefs, "last use time " + Config.FUNCTION.JUNK_FILES.name(), settings.lastCleanTime);
    }
}
