/*
 * Gathers package names in the background from the running processes and services into one set,
 * removes this app's own package and the skip list stored as JSON in AppSettings.prefs, then keeps
 * only installed non-system apps as TaskInfo with label and icon. Each remaining package is
 * published as progress, so Callback.onMessage runs on the main thread once per name before
 * Callback.onTasksLoaded receives the final list.
 */
package wifiapp.module.core.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvorix.wifi.model.LstPkgNameTaskInfo;
import com.telvorix.wifi.model.TaskInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.main.module.settings.AppSettings;

/**
 * Lists the running apps (processes and services) other than this app, system apps and the apps
 * the user chose to skip (prefs "list app skip"). Works off the main thread; the callback runs
 * on the main thread: onMessage(package name) per app looked at, then onTasksLoaded(apps).
 */
public class RunningTaskLoader extends AsyncTask<Void, String, List<TaskInfo>> {

    public interface Callback {
        void onTasksLoaded(List<TaskInfo> tasks);

        void onMessage(String message);
    }

    public final Context context;
    public final Callback callback;

    public RunningTaskLoader(Context context, Callback callback) {
        // Holding the application context keeps the background work from retaining the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected List<TaskInfo> doInBackground(Void... voids) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // The LinkedHashSet drops a package seen in several processes or services and keeps
        // first-seen order, which becomes the order of the progress messages and of the result
        // list.
        Set<String> packages = new LinkedHashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        packages.add(pkg);
                    }
                } else if (process.processName != null) {
                    // Without pkgList the package is taken from the process name up to any colon,
                    // so "com.example:remote" yields "com.example".
                    packages.add(process.processName.split(":")[0]);
                }
            }
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                packages.add(service.service.getPackageName());
            }
        }
        packages.remove(context.getPackageName());
        String skip = AppSettings.prefs.getString("list app skip", null);
        if (!TextUtils.isEmpty(skip)) {
            // If the stored JSON parses to null or has no lstPkgName nothing is removed; malformed
            // JSON makes Gson throw here.
            LstPkgNameTaskInfo skipped = new Gson().fromJson(skip, LstPkgNameTaskInfo.class);
            if (skipped != null && skipped.lstPkgName != null) {
                packages.removeAll(skipped.lstPkgName);
            }
        }

        List<TaskInfo> tasks = new ArrayList<>();
        for (String pkg : packages) {
            publishProgress(pkg);
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                // A set FLAG_SYSTEM bit marks a system app, which is left out of the result even
                // though its name was already published as progress above.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    tasks.add(new TaskInfo(pkg, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // a process that belongs to no installed app
            }
        }
        return tasks;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        callback.onMessage(values[0]);
    }

    @Override
    protected void onPostExecute(List<TaskInfo> tasks) {
        callback.onTasksLoaded(tasks);
    }
}
