package com.telvorix.wifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvorix.wifi.screen.Notify.CleanRamNotifyActivity;
import com.telvorix.wifi.screen.antivirus.ScanAppInstallActivity;
import com.telvorix.wifi.screen.antivirus.ScanAppUninstallActivity;

import java.util.HashMap;

import app.sdk.ad.channel.ChannelUtil;
import app.feature.flow.stats.EventReporter;

import org.litepal.LitePalApplication;

/**
 * Scans a newly added package, and when another package is removed, opens its leftovers screen
 * and shows the RAM-clean prompt (type 2).
 */
public class PackageRecerver extends BroadcastReceiver {
    public PackageRecerver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            ScanAppInstallActivity.launch(context, ScanAppInstallActivity.class, intent.getData().getSchemeSpecificPart());
        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String packageName = intent.getData().getSchemeSpecificPart();
            // Ignores removal broadcasts that name this app's own package, and those of an update
            // in place.
            if (!packageName.equals(LitePalApplication.getContext().getPackageName())
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                ScanAppInstallActivity.launch(context, ScanAppUninstallActivity.class, packageName);
                if (!ChannelUtil.isZb2()) {
                    CleanRamNotifyActivity.launch(2);
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("notify_type_new", "2");
                    EventReporter.report("show_clean_ram", data);
                }
            }
        }
    }
}
