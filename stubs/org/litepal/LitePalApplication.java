// Stand-in for LitePal's LitePalApplication (org.litepal): an Application that keeps itself as the
// process-wide Context, for getContext().
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    /**
     * Gives null before any instance exists; LitePal throws instead.
     */
    public static Context getContext() {
        return context;
    }
}
