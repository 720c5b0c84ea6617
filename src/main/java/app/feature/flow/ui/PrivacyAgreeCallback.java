/*
 * Saves the user's acceptance in shared preferences, then runs the Callable given at construction.
 */
package app.feature.flow.ui;

import com.telvorix.wifi.dialog.DialogAskPermission;
import com.telvorix.wifi.screen.BaseActivity;

import java.util.concurrent.Callable;

import app.main.module.settings.AppSettings;

public class PrivacyAgreeCallback implements DialogAskPermission.PermissionCallback {

    public final BaseActivity activity;
    public final Callable callable;

    public PrivacyAgreeCallback(BaseActivity activity, Callable callable) {
        this.activity = activity;
        this.callable = callable;
    }

    @Override
    public void onSuccess() {
        // The flag is written before the callable runs, so it stays set even if the callable
        // throws; any exception is swallowed.
        try {
            AppSettings.prefs.edit().putBoolean("agree_privacy", true).apply();
            callable.call();
        } catch (Exception e) {

        }
    }
}
