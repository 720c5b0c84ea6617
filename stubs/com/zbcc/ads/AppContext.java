// Stand-in for the zbcc ads library (com.zbcc.ads): holds the application for the library's own use.
package com.zbcc.ads;

import android.app.Application;

public class AppContext {

    private static Application application;

    public static void set(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }
}
