package app.core.lib.log;

import android.util.Log;

/**
 * Debug log of the app's start path: writes to android.util.Log only while debug is set.
 */
public class LogUtil {
    public static boolean debug;

    public static void log(String tag, String msg) {
        // Off by default; nothing is logged until debug is set.
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
