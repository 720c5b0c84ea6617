package app.screen.feature.scan;

import android.content.Context;

import wifiapp.module.core.task.RunningTaskLoader;

/**
 * The running-app scan of phone boost, CPU cooler and power saving (RunningTaskLoader under the
 * listener names TaskListCallback implements).
 */
public class TaskScanner extends RunningTaskLoader {

    /**
     * Forwards the loader's messages to onScanText, so implementers write only that method.
     */
    public interface TaskResultListener extends Callback {
        void onScanText(String text);

        @Override
        default void onMessage(String message) {
            onScanText(message);
        }
    }

    public TaskScanner(Context context, TaskResultListener listener) {
        super(context, listener);
    }
}
