/*
 * Asks for the READ_PHONE_STATE permission from the splash flow, then hands off to a
 * LocationPermissionTask. call() first makes that task the only entry in the host activity's
 * pendingPermissionTasks. It then shows the system prompt if the permission is missing. If the
 * permission is already granted, or the device is below Android M, it runs the task at once.
 */
package app.feature.flow.ui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.splash.SplashActivity;

import java.util.concurrent.Callable;

import app.base.common.util.CommonUtils;
import app.main.module.settings.AppSettings;

/**
 * phone state 权限请求逻辑类
 */
public class PhoneStatePermissionRequest implements Callable {

    public final SplashActivity.SplashPermissionHost owner;

    public PhoneStatePermissionRequest(SplashActivity.SplashPermissionHost owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        BaseActivity activity = owner.activity;
        LocationPermissionTask task = new LocationPermissionTask(this);
        // Clearing first leaves this task as the only pending one, so tasks queued by earlier
        // steps are dropped.
        activity.pendingPermissionTasks.clear();
        activity.pendingPermissionTasks.add(task);
        // Runtime permission prompts exist only from API 23 (M); earlier versions grant at install
        // time, so the next step runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // 119 is the request code that comes back with the permission result for this
                // prompt.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 119);
                // The preference flag is set only on the prompting branch, not when the permission
                // was already granted.
                CommonUtils.putBoolean(AppSettings.prefs, "ask_phone_state", true);
            } else {
                task.call();
            }
        } else {
            task.call();
        }
        return null;
    }
}
