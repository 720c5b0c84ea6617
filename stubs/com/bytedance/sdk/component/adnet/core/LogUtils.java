// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet): its error log.
package com.bytedance.sdk.component.adnet.core;

import android.util.Log;

public class LogUtils {

    public static void error(Throwable throwable, String message) {
        Log.e("adnet", message, throwable);
    }
}
