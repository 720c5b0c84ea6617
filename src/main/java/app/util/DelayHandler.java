package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay.
 */
public class DelayHandler {

    public static void postDelayed(Runnable task, long delayMillis) {
        // Each call makes a new Handler and does not return it, so the caller has no handler to
        // cancel the task with.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
