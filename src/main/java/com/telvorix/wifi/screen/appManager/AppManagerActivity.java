/*
 * Splits the installed packages into user and system apps by the system flag and sorts each set by
 * display name. It then shows them as two expandable groups, with only the user group opened. When
 * an uninstall started for the selected row comes back with RESULT_OK, that row is dropped from
 * its group and the group's count is refreshed.
 */
package com.telvorix.wifi.screen.appManager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.allatix.adapter.AppListAdapter;
import app.main.core.model.AppInfoGroup;
import app.ui.clean.feature.appmanager.AppManagerCallback;

/**
 * The installed apps in two groups, the user's (with uninstall) and the system's. An uninstall the
 * system reports done (request code 1) takes the app off the list.
 */
public class AppManagerActivity extends BaseActivity {

    /**
     * Index 0 is the user group and index 1 the system group, matching the positions passed to
     * AppInfoGroup in onCreate.
     */
    public List<AppInfoGroup> groups = new ArrayList<>();
    public int selectedGroupPosition;
    public int selectedChildPosition;
    public AnimatedExpandableListView lvApp;
    public AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(Config.FUNCTION.APP_MANAGER.title);
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> user = new ArrayList<>();
        List<ApplicationInfo> system = new ArrayList<>();
        // Flags 0 queries every installed application without extra metadata. An app counts as a
        // user app when FLAG_SYSTEM is clear.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? user : system).add(info);
        }
        Collections.sort(user, new ApplicationInfo.DisplayNameComparator(pm));
        Collections.sort(system, new ApplicationInfo.DisplayNameComparator(pm));
        groups.add(new AppInfoGroup(getString(R.string.app_manager_user_apps), 0, user));
        groups.add(new AppInfoGroup(getString(R.string.app_manager_system_apps), 1, system));
        lvApp = findViewById(R.id.lv_app);
        adapter = new AppListAdapter(this, groups, new AppManagerCallback(this));
        lvApp.setAdapter(adapter);
        lvApp.expandGroup(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected positions must still point at the uninstalled app when this result arrives.
        // The count is then reset from the list size so the header matches the rows, e.g. 12 apps
        // become 11.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            AppInfoGroup group = groups.get(selectedGroupPosition);
            group.apps.remove(selectedChildPosition);
            group.count = group.apps.size();
            adapter.notifyDataSetChanged();
        }
    }
}
