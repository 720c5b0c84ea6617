package app.screen.feature.scan;

import android.content.Context;

import com.telvorix.wifi.model.TaskInfo;

import java.util.List;

import wifiapp.module.core.task.RunningTaskLoader;

/**
 * The running-app scan of phone boost, CPU cooler and power saving (RunningTaskLoader under the
 * listener names TaskListCallback implements).
 */
public class TaskScanner extends RunningTaskLoader {

    public interface TaskResultListener {
        void onScanText(String text);

        void onTasksLoaded(List<TaskInfo> tasks);
    }

    public TaskScanner(Context context, TaskResultListener listener) {
        super(context, new Callback() {
            @Override
            public void onTasksLoaded(List<TaskInfo> tasks) {
                listener.onTasksLoaded(tasks);
            }

            @Override
            public void onMessage(String message) {
                listener.onScanText(message);
            }
        });
    }
}
