package app.ui.clean.feature.appmanager;

import com.telvorix.wifi.screen.appManager.AppManagerActivity;

import wifiapp.module.core.adapter.AppManagerAdapter;

/**
 * @ClassName: AppManagerCallback
 */
public class AppManagerCallback implements AppManagerAdapter.Callback {

    /**
     * Activity this callback acts on; set once at construction and never reassigned.
     */
    public final AppManagerActivity activity;

    public AppManagerCallback(AppManagerActivity activity) {
        this.activity = activity;
    }

}
