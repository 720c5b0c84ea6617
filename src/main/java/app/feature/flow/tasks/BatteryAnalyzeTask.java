/*
 * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns its last intent
 * without subscribing to later ones. Every field is read from that single intent, and the result
 * goes to the callback on the main thread.
 */
package app.feature.flow.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;

import com.telvorix.wifi.model.BatteryInfo;

/**
 * Reads the battery's state (the sticky ACTION_BATTERY_CHANGED) off the main thread and hands it
 * to the callback, if one is given.
 */
public class BatteryAnalyzeTask extends AsyncTask<Void, Void, BatteryInfo> {

    public interface Callback {
        void onBatteryAnalyzed(BatteryInfo info);
    }

    public final Context context;
    public final Callback callback;

    public BatteryAnalyzeTask(Context context, Callback callback) {
        // Keeps only the application context, so a running task does not hold the calling
        // activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected BatteryInfo doInBackground(Void... voids) {
        // A fresh object is returned every time. When no battery broadcast is known, it keeps
        // whatever BatteryInfo sets by itself instead of being null.
        BatteryInfo info = new BatteryInfo();
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            // The level counts steps of scale and is not a percent: level 45 with scale 50 is 90%.
            // A missing scale reads -1.
            info.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            info.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The temperature is in tenths of a degree Celsius (312 is 31.2 °C) and the voltage is
            // in millivolts.
            info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            info.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            info.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            info.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }
        return info;
    }

    @Override
    protected void onPostExecute(BatteryInfo info) {
        // A null callback is allowed, and the result is then dropped.
        if (callback != null) {
            callback.onBatteryAnalyzed(info);
        }
    }
}
