package app.feature.flow.tasks;

import android.content.Context;

import com.telvorix.wifi.model.TaskInfo;

import java.util.List;

import wifiapp.module.core.task.RunningTaskLoader;

/**
 * The running-app scan of the smart charger (RunningTaskLoader under the listener names
 * DeliverTask implements).
 */
public class TaskScanner extends RunningTaskLoader {

    public interface TaskResultListener {
        void onTasksLoaded(List<TaskInfo> tasks);

        void showAnalyzingText(String text);
    }

    public TaskScanner(Context context, TaskResultListener listener) {
        super(context, new Callback() {
            @Override
            public void onTasksLoaded(List<TaskInfo> tasks) {
                listener.onTasksLoaded(tasks);
            }

            @Override
            public void onMessage(String message) {
                listener.showAnalyzingText(message);
            }
        });
    }
}
