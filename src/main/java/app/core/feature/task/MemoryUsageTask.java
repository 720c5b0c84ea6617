package app.core.feature.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import org.litepal.LitePalApplication;

/**
 * Reads the memory in use and the total memory in the background and hands both (bytes) to the
 * callback on the main thread.
 */
public class MemoryUsageTask extends AsyncTask<Void, Void, long[]> {

    public interface Callback {
        void onMemoryRead(long used, long total);
    }

    public Callback callback;

    public MemoryUsageTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected long[] doInBackground(Void... voids) {
        ActivityManager activityManager = (ActivityManager) LitePalApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // Used is total minus available. Example: 4 GB total with 1.5 GB available gives 2.5 GB
        // used.
        return new long[]{info.totalMem - info.availMem, info.totalMem};
    }

    @Override
    protected void onPostExecute(long[] memory) {
        // The callback reads index 0 as used and index 1 as total.
        callback.onMemoryRead(memory[0], memory[1]);
    }
}
