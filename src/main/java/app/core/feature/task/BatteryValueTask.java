package app.core.feature.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;

/**
 * Reads one value of the last battery broadcast in the background and hands it to the callback
 * on the main thread: "temperature" in whole degrees Celsius, "level" in percent. Nothing is
 * handed on while no battery broadcast is known.
 */
public class BatteryValueTask extends AsyncTask<Void, Void, Integer> {

    public interface Callback {
        void onValueRead(int value);
    }

    public Context context;
    public String key;
    public Callback callback;

    public BatteryValueTask(Context context, String key, Callback callback) {
        // The application context is kept, so the task holds no activity while it runs.
        this.context = context.getApplicationContext();
        this.key = key;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // A null receiver only reads the sticky battery broadcast; nothing stays registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        // A missing extra reads as 0.
        int value = battery.getIntExtra(key, 0);
        // The temperature comes in tenths of a degree, the level in steps of the scale.
        if (BatteryManager.EXTRA_TEMPERATURE.equals(key)) {
            return value / 10;
        }
        // Integer math truncates. Example: level 45 with scale 50 gives 90. A missing scale counts
        // as 100.
        return value * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Override
    protected void onPostExecute(Integer value) {
        if (value != null) {
            callback.onValueRead(value);
        }
    }
}
