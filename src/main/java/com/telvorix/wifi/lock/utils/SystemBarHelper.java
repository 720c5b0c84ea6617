package com.telvorix.wifi.lock.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar look of a screen.
 */
public class SystemBarHelper {

    /** Dark status-bar icons, for screens with a light background (API 23 and up). */
    public static void setStatusBarDarkMode(Activity activity) {
        // The light status-bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // The flag is ORed in so that the other system UI flags stay set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
