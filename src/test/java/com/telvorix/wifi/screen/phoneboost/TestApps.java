package com.telvorix.wifi.screen.phoneboost;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Apps a test installs and starts through Robolectric's package and activity managers. */
public class TestApps {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * System apps carry FLAG_SYSTEM, which the boost screen filters out. The source paths give
     * code that reads an app's APK a non-null path.
     */
    public static void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Lists the packages as running processes. */
    public static void run(String... pkgs) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < pkgs.length; i++) {
            // Pids count up from 2000. Each process's name equals its only package.
            processes.add(new ActivityManager.RunningAppProcessInfo(pkgs[i], 2000 + i, new String[]{pkgs[i]}));
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /**
     * The shadow keeps only the most recent package passed to killBackgroundProcesses, so tests
     * can check only the last app stopped.
     */
    public static String lastStopped() {
        return shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    /** Background work of AsyncTasks runs at once; the main thread's part still waits for idle. */
    public static void directTasks() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * ButterKnife's click debouncing is static: a click in an earlier test whose looper was reset
     * before it re-enabled clicks would swallow this test's clicks.
     */
    public static void clicksEnabled() throws Exception {
        // The field is private and static, so it is set through reflection with a null receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    public static void idle(int millis) {
        // Advances the main looper's clock, so posts delayed up to this many milliseconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent BaseActivity.openFunction sends for the function. */
    public static Intent open(Class<?> screen, Config.FUNCTION function) {
        return new Intent(app(), screen).putExtra(BaseActivity.DATA_OPEN_FUNCTION, function.id);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
