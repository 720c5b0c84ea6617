/*
 * Queues a SplashInitTask as the owner activity's only pending permission task. It then either
 * asks for coarse location or runs the init task directly when the permission is already granted
 * or the device is below API 23.
 */
package app.feature.flow.ui.splash;

import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telvorix.wifi.screen.BaseActivity;

import java.util.concurrent.Callable;

public class LocationPermissionTask implements Callable {
    public final PhoneStatePermissionRequest phoneStateRequest;

    public LocationPermissionTask(PhoneStatePermissionRequest listener) {
        this.phoneStateRequest = listener;
    }

    @Override
    public Object call() throws Exception {
        BaseActivity activity = this.phoneStateRequest.owner.activity;
        SplashInitTask splashInitTask = new SplashInitTask(this);
        // Clearing first leaves this init task as the only queued one.
        activity.pendingPermissionTasks.clear();
        activity.pendingPermissionTasks.add(splashInitTask);
        // The init task runs right away when coarse location is granted, otherwise after the permission result
        if (Build.VERSION.SDK_INT >= 23) {
            // A non-zero result means the permission is not granted, since PERMISSION_GRANTED is
            // 0.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                // Request code 120 tags this request for the activity's permission result; the
                // call returns at once and the task stays pending.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 120);
            } else {
                splashInitTask.call();
            }
        } else {
            splashInitTask.call();
        }
        return null;
    }
}
