package app.main.core.model;

import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * One group of the app manager's list: its title, its apps and their count. Type 0 (apps the user
 * installed) can be uninstalled; type 1 (system apps) can't.
 */
public class AppInfoGroup {
    public String title;
    public int type;
    public List<ApplicationInfo> apps;
    public int count;

    public AppInfoGroup(String title, int type, List<ApplicationInfo> apps) {
        this.title = title;
        this.type = type;
        this.apps = apps;
        // The count is taken once here and doesn't follow later changes to apps. A null list
        // throws.
        this.count = apps.size();
    }
}
