/*
 * Keeps the AppManagerActivity as the app list adapter's action callback. It declares no methods
 * of its own beyond holding that reference.
 */
package app.ui.clean.feature.appmanager;

import com.telvorix.wifi.screen.appManager.AppManagerActivity;

import app.allatix.adapter.AppListAdapter;

/**
 * @ClassName: AppManagerCallback
 */
public class AppManagerCallback implements AppListAdapter.AppActionCallback {

    public final AppManagerActivity activity;

    public AppManagerCallback(AppManagerActivity activity) {
        this.activity = activity;
    }

}
