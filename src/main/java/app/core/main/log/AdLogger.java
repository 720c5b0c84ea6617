package app.core.main.log;

import android.util.Log;

import java.util.Map;

import app.feature.flow.stats.EventReporter;

/**
 * The app's log facade: each call writes its tag and message to android.util.Log at the level its
 * name says. logEvent is an analytics event and goes to EventReporter.
 */
public class AdLogger {

    /**
     * log, d and debug all write at debug level, and i and info both write at info level, so each
     * group can be used in place of the other.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logEvent(String event, Map<String, Object> params) {
        EventReporter.report(event, params);
    }
}
