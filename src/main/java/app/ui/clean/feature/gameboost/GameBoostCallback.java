/*
 * When the running-task loader delivers its list, starts a GameBoostTask built from the activity
 * and that list. Loader messages are ignored.
 */
package app.ui.clean.feature.gameboost;

import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.gameboost.GameBoostActivity;

import java.util.List;

import wifiapp.module.core.task.GameBoostTask;
import wifiapp.module.core.task.RunningTaskLoader;

/**
 * 检测游戏信息的回调
 */
public class GameBoostCallback implements RunningTaskLoader.Callback {

    public final GameBoostActivity activity;

    public GameBoostCallback(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> tasks) {
        // The list goes to the task exactly as received, with no null or empty check here.
        GameBoostTask gameBoostTask = new GameBoostTask(activity, tasks);
        gameBoostTask.execute();
    }

    @Override
    public void onMessage(String message) {
    }
}
