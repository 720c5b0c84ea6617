package app.feature.flow.stats;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics facade. It stands in for the analytics SDK and sends nothing anywhere: each
 * event is written to android.util.Log (tag "EventReporter") with its parameters. As with the SDK,
 * init takes the context when the app starts, and events reported before setup (the SDK start,
 * which waits for the privacy consent) are held in pending and written when setup runs.
 */
public class EventReporter {
    public static final String TAG = "EventReporter";
    public static Context context;
    public static boolean started;
    public static final List<String> pending = new ArrayList<>();

    /**
     * Only keeps the application context; events stay held in pending until setup runs.
     */
    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * Writes the held events in the order they were reported. Later reports are logged at once.
     */
    public static synchronized void setup(Context c) {
        context = c.getApplicationContext();
        started = true;
        for (String event : pending) {
            Log.i(TAG, event);
        }
        pending.clear();
    }

    /**
     * Synchronized with setup, so an event can't be added to pending after the flush.
     */
    public static synchronized void report(String event, Map<String, Object> params) {
        // A null params map logs the event name alone.
        String line = params == null ? event : event + " " + params;
        if (started) {
            Log.i(TAG, line);
        } else {
            pending.add(line);
        }
    }

    public static void reportEvent(String event, Map<String, Object> params) {
        report(event, params);
    }

    public static void onEvent(String event, Map<String, Object> params) {
        report(event, params);
    }

    public static void logEvent(String event, Map<String, Object> params) {
        report(event, params);
    }
}
