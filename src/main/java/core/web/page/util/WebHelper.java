package core.web.page.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Web pages of the app (user agreement, privacy policy): shown in the system browser.
 */
public class WebHelper {

    public static class Browser {

        public static void openUrl(Activity activity, String url) {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // uri.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
