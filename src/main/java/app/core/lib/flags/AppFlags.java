package app.core.lib.flags;

import android.app.ActivityManager;

/**
 * Process-wide flags of the app.
 */
public class AppFlags {
    public static boolean debug;

    /** True when this process runs as a cached (background) process, not started for the user. */
    public static boolean isCachedProcess() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // A larger importance value means a less important process, so cached and anything below
        // it count.
        return info.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
    }
}
