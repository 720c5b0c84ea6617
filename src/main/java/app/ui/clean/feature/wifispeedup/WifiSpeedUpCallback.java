/*
 * Receives running tasks for WifiSpeedUpActivity. It clears the animating flag, replaces taskList
 * with the tasks sorted by title, and checks each one.
 */
package app.ui.clean.feature.wifispeedup;

import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.wifispeedup.WifiSpeedUpActivity;

import java.util.Collections;
import java.util.List;

import wifiapp.module.core.task.RunningTaskLoader;

/**
 * 加载手机正在运行的行程信息的回调
 */
public class WifiSpeedUpCallback implements RunningTaskLoader.Callback {

    public final WifiSpeedUpActivity activity;

    public WifiSpeedUpCallback(WifiSpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> tasks) {
        activity.animating = false;
        // A null list only clears animating and leaves taskList unchanged.
        if (tasks != null) {
            // Sorts the passed list in place, ignoring case, before copying it. For example,
            // "beta", "Alpha" becomes "Alpha", "beta".
            Collections.sort(tasks, (p1, p2) -> p1.getTitle().compareToIgnoreCase(p2.getTitle()));
            activity.taskList.clear();
            activity.taskList.addAll(tasks);
            //默认全选
            for (TaskInfo info : activity.taskList) {
                info.setChceked(true);
            }
        }
    }

    @Override
    public void onMessage(String message) {
    }


}
