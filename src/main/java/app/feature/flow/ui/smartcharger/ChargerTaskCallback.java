/*
 * Receives a TaskScanner run's progress and result for the smart-charger boost screen. Each
 * progress string appears as bold analyzing text in the pin charger view; once tasks load, a
 * battery analysis starts and the screen hands off to the smart-charge result.
 */
package app.feature.flow.ui.smartcharger;

import android.os.AsyncTask;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.smartCharger.SmartChargerBoostActivity;
import com.telvorix.wifi.utils.Config;

import java.util.List;

import app.base.common.util.CommonUtils;
import app.feature.flow.tasks.BatteryAnalyzeTask;
import app.feature.flow.tasks.TaskScanner;

public class ChargerTaskCallback implements TaskScanner.TaskResultListener {
    public final SmartChargerBoostActivity activity;


    public ChargerTaskCallback(SmartChargerBoostActivity smartChargerBoostActivity) {
        activity = smartChargerBoostActivity;
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> list) {
        // The loaded list is ignored here. Using the thread pool executor lets this AsyncTask run
        // in parallel instead of waiting on the default serial executor.
        new BatteryAnalyzeTask(this.activity, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // The result screen is opened only while userLeft is false; otherwise this activity
        // stays open.
        if (!this.activity.userLeft) {
            this.activity.openResultScreen(Config.FUNCTION.SMART_CHARGE);
            // Finishing after opening the result drops this screen from the back stack.
            this.activity.finish();
        }
    }

    @Override
    public void showAnalyzingText(String str) {
        // Builds "<b>" + label + ": </b>" + two spaces + str, so the label is bold and the scanned
        // item follows it.
        this.activity.mPinChargerView.setContent(CommonUtils.newBuilder("<b>")
                .append(this.activity.getString(R.string.analyzing_battery_usage))
                .append(": </b>").append("  ")
                .append(str).toString());
    }
}
