/*
 * On the main thread the toast shows at once. From any other thread it is posted to the main
 * looper, so it shows only after the call returns and after work already queued there.
 */
package app.feature.core.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.litepal.LitePalApplication;

/**
 * Shows a short toast with the application context, on the main thread.
 */
public class ToastUtil {

    public static void show(final String text) {
        final Context context = LitePalApplication.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // Each call off the main thread makes a new Handler just to post this one toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
