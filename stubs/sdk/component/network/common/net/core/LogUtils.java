// Stand-in for the Pangle adnet network library (renamed copy, sdk.component.network.common.net): its error log.
package sdk.component.network.common.net.core;

import android.util.Log;

public class LogUtils {

    public static void error(Throwable throwable, String message) {
        Log.e("adnet", message, throwable);
    }
}
