package app.feature.flow.tasks;

import android.content.Context;

import wifiapp.module.core.task.RunningTaskLoader;

/**
 * The running-app scan of the smart charger (RunningTaskLoader under the listener names
 * ChargerTaskCallback implements).
 */
public class TaskScanner extends RunningTaskLoader {

    /**
     * Routes the loader's messages to showAnalyzingText, so implementers only write that method.
     */
    public interface TaskResultListener extends Callback {
        void showAnalyzingText(String text);

        @Override
        default void onMessage(String message) {
            showAnalyzingText(message);
        }
    }

    public TaskScanner(Context context, TaskResultListener listener) {
        super(context, listener);
    }
}
