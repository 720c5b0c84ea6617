/*
 * Calls killBackgroundProcesses on a background thread for each listed app whose package differs
 * from the activity's gamePackage, counting the calls. Back on the main thread it shows a toast
 * with that count, then starts the game's launch intent if the package manager returns one.
 */
package wifiapp.module.core.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.gameboost.GameBoostActivity;

import java.util.List;

import app.feature.core.util.toast.ToastUtil;

/**
 * Stops the running apps other than the game being boosted, then launches the game.
 */
public class GameBoostTask extends AsyncTask<Void, Void, Integer> {

    public final GameBoostActivity activity;
    public final List<TaskInfo> tasks;

    public GameBoostTask(GameBoostActivity activity, List<TaskInfo> tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (TaskInfo task : tasks) {
            // Packages are compared with equals, so a package listed twice is killed and counted
            // twice; the count is the number of calls made, not the number of processes that
            // actually ended.
            if (!task.getPackageName().equals(activity.gamePackage)) {
                am.killBackgroundProcesses(task.getPackageName());
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        ToastUtil.show(activity.getString(R.string.game_boost_done, count));
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.gamePackage);
        if (launch != null) {
            activity.startActivity(launch);
        }
    }
}
