// Stand-in for the Baidu mobads SDK (com.baidu.mobads): the SDK's landing-page activity (the app only
// tells it apart with instanceof) and the action-bar theme setting of that page, which the stand-in,
// opening no landing page, takes and drops.
package com.baidu.mobads;

import android.app.Activity;

public class AppActivity extends Activity {

    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }

    /**
     * The SDK applies this theme to the action bar of its landing pages.
     */
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }
}
