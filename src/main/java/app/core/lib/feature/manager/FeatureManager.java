package app.core.lib.feature.manager;

import android.app.Application;

/**
 * Holds the application for the app's features; CleanMasterApp initialises it on start.
 */
public class FeatureManager {
    public static FeatureManager instance;
    public Application app;

    /**
     * Created on first call without a lock. app stays null until init runs.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager();
        }
        return instance;
    }

    public void init(Application app) {
        this.app = app;
    }
}
