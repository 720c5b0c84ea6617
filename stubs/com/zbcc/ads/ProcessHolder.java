// Stand-in for the zbcc ads library (com.zbcc.ads): IS_MAIN tells whether this is the app's main process,
// by comparing the current process name with the package name (read once, after AppContext.set).
package com.zbcc.ads;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

public class ProcessHolder {

    public static final boolean IS_MAIN = isMainProcess();

    private static boolean isMainProcess() {
        Application app = AppContext.get();
        return app != null && app.getPackageName().equals(processName());
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            return new String(buffer, 0, Math.max(length, 0)).trim();
        } catch (Exception e) {
            return null;
        }
    }
}
